/*
 * Writes the current time in milliseconds into the fragment's root view tag when its page becomes
 * visible, and again on resume if the page is still visible.
 */
package com.quanebex.app.ui.clients

import androidx.fragment.app.Fragment
import com.quanebex.app.ui.framework.BehaviorFragment
import org.joda.time.DateTime

class ViewPagerSwipeRefreshBehavior : BehaviorFragment.Behavior {
    /**
     * Remembers visibility so onResume stamps only pages the user can see.
     */
    private var userVisible = false

    override fun setUserVisibleHint(fragment: Fragment, isVisibleToUser: Boolean) {
        userVisible = isVisibleToUser
        if (isVisibleToUser) {
            // This overwrites any tag already set on the root view.
            fragment.view?.tag = DateTime.now().millis
        }
    }

    override fun onResume(fragment: Fragment) {
        if (userVisible) {
            fragment.view?.tag = DateTime.now().millis
        }
    }
}
