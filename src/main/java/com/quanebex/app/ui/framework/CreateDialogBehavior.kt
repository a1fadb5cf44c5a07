/*
 * Builds a DialogFragment's dialog from a supplied factory, optionally inflating a custom layout
 * to pass in; given both layout and component, it binds the component to that layout with
 * ButterKnife, configures it, and releases the binding in onDestroyView.
 */
package com.quanebex.app.ui.framework

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import butterknife.ButterKnife
import butterknife.Unbinder

class CreateDialogBehavior<T> constructor(
        private val onCreateDialogAction: (DialogFragment, Bundle?, View?) -> Dialog,
        @LayoutRes private val customViewRes: Int? = null,
        private val component: T? = null,
        private val componentConfiguration: ((T, Bundle?) -> Unit)? = null
) : BehaviorDialogFragment.DialogBehavior {

    private var unbinder: Unbinder? = null

    override fun createDialog(fragment: DialogFragment, savedInstanceState: Bundle?): Dialog? {
        super.createDialog(fragment, savedInstanceState)

        // Inflated with no parent, so the view is unattached.
        val customView = if (customViewRes != null) {
            LayoutInflater.from(fragment.activity).inflate(customViewRes, null)
        } else {
            null
        }

        val result = onCreateDialogAction.invoke(fragment, savedInstanceState, customView)

        // Runs after the factory; without both a view and a component, unbinder stays null.
        if (customView != null && component != null) {
            unbinder = ButterKnife.bind(component, customView)
            componentConfiguration?.invoke(component, savedInstanceState)
        }

        return result
    }

    override fun onDestroyView(fragment: Fragment) {
        super.onDestroyView(fragment)
        unbinder?.unbind()
        // Cleared so a repeated onDestroyView skips unbind.
        unbinder = null
    }
}
