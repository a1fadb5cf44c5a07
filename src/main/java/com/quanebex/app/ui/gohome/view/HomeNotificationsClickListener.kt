/*
 * Receives the tapped home notification item for a row tap or a close tap.
 */
package com.quanebex.app.ui.gohome.view

interface HomeNotificationsClickListener {
    fun onNotificationClicked(item: HomeNotificationItem)
    fun onCloseClicked(item: HomeNotificationItem)
}
