/*
 * Fixes the title, clickable items and visible menu item as final settings shared by schedule
 * screens. Screen name and subtitle stay overridable. Subclasses supply the empty message and the
 * booking flag.
 */
package com.quanebex.app.ui.memberschedule

import com.quanebex.app.R

abstract class MyScheduleFragment : BaseScheduleFragment() {
    final override fun getTitleText(): String {
        return getString(R.string.appointments_schedule_title)
    }

    final override fun isItemClickable(): Boolean {
        return true
    }

    override fun getScreenName(): String {
        return "My Schedule"
    }

    final override fun isMenuItemVisible(): Boolean {
        return true
    }

    override fun getSubtitle(): String {
        return getString(R.string.appointments_schedule_subtitle)
    }
}
