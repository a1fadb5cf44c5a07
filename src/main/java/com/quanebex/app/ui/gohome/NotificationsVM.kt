/*
 * Immutable holder of notification items, upcoming appointments, an optional banner, a loading
 * flag and an error. Every field defaults to null or false.
 */
package com.quanebex.app.ui.gohome

import com.quanebex.app.domain.Appointment
import com.quanebex.app.domain.Banner
import com.quanebex.app.ui.gohome.view.HomeNotificationItem

data class NotificationsVM(
    val notificationsItems : List<HomeNotificationItem>? = null,
    val nextAppointments: List<Appointment>? = null,
    val promotionBanner: Banner? = null,
    val isLoading: Boolean = false,
    val error: Throwable? = null
)
