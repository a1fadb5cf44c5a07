/*
 * One day's value for one event type; Moshi uses the "event_type" key.
 */
package com.vi.datasdk.model

import com.squareup.moshi.Json

data class KitFitDailyEvent(
    @Json(name = "event_type")
    val eventType: KitFitEventType,
    val value: Double
)
