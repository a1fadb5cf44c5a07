/*
 * Gives a fragment an options menu: onViewCreated opts the fragment into menu callbacks, then the
 * menu resource is inflated and the optional create, prepare and select callbacks receive the menu
 * or the chosen item.
 */
package com.quanebex.app.ui.framework

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.annotation.MenuRes
import androidx.fragment.app.Fragment

class MenuBehavior(@MenuRes private val menuRes: Int, private val onSelected: ((MenuItem) -> Boolean)? = null, private val onPrepare: ((Menu?) -> Unit)? = null, private val onCreate: ((Menu) -> Unit)? = null) : BehaviorFragment.Behavior {
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(menuRes, menu)
        onCreate?.invoke(menu)
    }

    override fun onViewCreated(fragment: Fragment, view: View?, savedInstanceState: Bundle?) {
        fragment.setHasOptionsMenu(true)
    }

    override fun onPrepareOptionsMenu(menu: Menu?) {
        onPrepare?.invoke(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Reports the item as unhandled when it is null or when no onSelected callback was given.
        return item?.let { onSelected?.invoke(it) } ?: false
    }

}
