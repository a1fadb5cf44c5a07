/*
 * Schedule screen whose empty state uses the without-scheduling message and which still allows
 * booking appointments.
 */
package com.quanebex.app.ui.memberschedule

import com.quanebex.app.R

class MyScheduleWithoutSchedulingFragment : MyScheduleFragment() {
    override fun getEmptyMessage(): String {
        return getString(R.string.my_schedule_empty_without_scheduling)
    }
    override fun canBookAppointments(): Boolean {
        return true
    }
}
