package com.quanebex.app.ui.memberschedule

/**
 * Differs from its sibling only in the empty-state message.
 */
class MyScheduleWithoutSchedulingFragment : MyScheduleFragment() {
    override fun getEmptyMessage(): String {
        return getString(2131821495)
    }
    override fun canBookAppointments(): Boolean {
        return true
    }
}
