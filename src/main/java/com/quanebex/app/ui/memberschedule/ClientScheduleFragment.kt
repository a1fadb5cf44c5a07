/*
 * Shows another user's schedule read-only: no booking, no tappable items, no book menu entry and
 * an empty message, with titles built from the owner's first name.
 */
package com.quanebex.app.ui.memberschedule

import com.quanebex.app.R

class ClientScheduleFragment : BaseScheduleFragment() {

    override fun getScreenName(): String = "Client's Schedule"

    override fun getTitleText(): String = getString(R.string.schedule_client_empty, owner.firstName)

    override fun getEmptyMessage(): String = ""

    override fun canBookAppointments(): Boolean = false

    override fun isItemClickable(): Boolean = false

    override fun isMenuItemVisible(): Boolean {
        return false
    }

    override fun getSubtitle(): String =
            getString(R.string.schedule_client_subtitle, owner.firstName)

}
