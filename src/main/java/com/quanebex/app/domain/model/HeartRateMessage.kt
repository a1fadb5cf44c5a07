package com.quanebex.app.domain.model

/**
 * Heart rate payload with a float zone and a color string; messageType defaults to "heartrate".
 */
data class HeartRateMessage(
    val messageType: String = "heartrate",
    val heartRate: Int?,
    val zone: Float?,
    val zoneColor: String?
)
