/*
 * Restores a fragment's state once after it is created from an initial saved state.
 * setInitialSavedState leaves a flag in the arguments, onCreate moves it into a field and removes
 * it, and onResume calls restoreState and clears the field. setInitialSavedState must run before
 * onCreate for the flag to be read.
 */
package com.quanebex.app.ui.framework

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.quanebex.app.widget.Restorable

class RestorableBehavior : BehaviorFragment.Behavior {
    private var createdWithInitialState: Boolean = false

    override fun onAttach(fragment: Fragment, context: Context?) {
        super.onAttach(fragment, context)

        if (fragment !is Restorable) {
            // Failing at attach keeps the cast to Restorable in onResume from failing later.
            throw RuntimeException("RestorableBehaviour should be related to Restorable fragment")
        }

    }

    override fun onCreate(fragment: Fragment, savedInstanceState: Bundle?) {
        super.onCreate(fragment, savedInstanceState)

        fragment.arguments?.let {
            createdWithInitialState = it.getBoolean("key_created_with_initial_state")
            // Removing the key means a fragment recreated later with the same arguments does not
            // restore a second time.
            it.remove("key_created_with_initial_state")
        }
    }

    override fun setInitialSavedState(fragment: Fragment, state: Fragment.SavedState?) {
        super.setInitialSavedState(fragment, state)

        // Gives the flag a bundle to live in when the fragment was created without arguments.
        if (fragment.arguments == null) {
            fragment.arguments = Bundle()
        }

        // Marks the fragment so that onResume restores its state once
        fragment.arguments?.putBoolean("key_created_with_initial_state", true)

    }

    override fun onResume(fragment: Fragment) {
        super.onResume(fragment)

        if (createdWithInitialState) {
            (fragment as Restorable).restoreState()
            createdWithInitialState = false
        }
    }

    companion object

}
