/*
 * Content of one home-screen notification row; every field is optional and defaults to empty.
 */
package com.quanebex.app.ui.gohome.view

import com.quanebex.app.domain.Appointment
import com.quanebex.app.domain.Banner

class HomeNotificationItem(
    val nextAppointment: Appointment? = null,
    val promotionBanner: Banner? = null,
    val isGroupVideoChatEnabled: Boolean = false,
    val actionBanner: ActionBanner? = null,
    val alertBanner: AlertBanner? = null
)
