/*
 * Schedule screen whose empty state uses the inactive-schedule message and which allows booking
 * appointments.
 */
package com.quanebex.app.ui.memberschedule

import com.quanebex.app.R

class MyScheduleInactiveFragment : MyScheduleFragment(){
    override fun getEmptyMessage(): String {
        return getString(R.string.my_schedule_empty_inactive)
    }

    override fun canBookAppointments(): Boolean {
        return true
    }
}
