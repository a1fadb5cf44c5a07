package com.quanebex.app.ui.memberschedule

/**
 * Subclasses choose only the empty message and booking flag; title, clickability and menu
 * visibility are final here.
 */
abstract class MyScheduleFragment : BaseScheduleFragment() {
    final override fun getTitleText(): String {
        // R.string.appointments_schedule_title
        return getString(2131821170)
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
        return getString(2131821156)
    }
}
