/*
 * Hooks a context menu onto one view of a fragment: after view creation the view from getView is
 * registered, then menu creation and item selection calls are answered by this behavior.
 */
package com.quanebex.app.ui.framework

import android.app.Activity
import android.os.Bundle
import android.view.ContextMenu
import android.view.MenuItem
import android.view.View
import androidx.annotation.MenuRes
import androidx.fragment.app.Fragment

class ContextMenuBehavior constructor(
        @MenuRes private val menuRes: Int,
        private val getView: () -> View,
        private val onSelected: (MenuItem) -> Boolean
) : BehaviorFragment.Behavior {
    override fun onViewCreated(
            fragment: Fragment,
            view: View?,
            savedInstanceState: Bundle?
    ) {
        getView.invoke().run {
            // onCreateContextMenu matches views by id, so a view without one is refused here.
            if (id == View.NO_ID) {
                throw RuntimeException("View should have id")
            } else {
                fragment.registerForContextMenu(this)
            }
        }
    }

    override fun onCreateContextMenu(
            menu: ContextMenu,
            view: View?,
            menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        // Inflation needs the clicked view's context to be an Activity; otherwise the menu stays
        // empty.
        if (view?.id == getView.invoke().id) {
            (view.context as? Activity)?.menuInflater?.inflate(menuRes, menu)
        }
    }

    override fun onContextItemSelected(item: MenuItem?): Boolean {
        return item?.run(onSelected) ?: false
    }
}
