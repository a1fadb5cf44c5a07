package com.quanebex.app.ui.memberschedule

/**
 * Differs from its sibling only in the empty-state message.
 */
class MyScheduleInactiveFragment : MyScheduleFragment(){
    override fun getEmptyMessage(): String {
        return getString(2131821494)
    }

    override fun canBookAppointments(): Boolean {
        return true
    }
}
