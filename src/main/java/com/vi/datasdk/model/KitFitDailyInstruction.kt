/*
 * Pairs a day string with a list of event types, read from the JSON key "event_types".
 */
package com.vi.datasdk.model

import com.squareup.moshi.Json

data class KitFitDailyInstruction(
    val day: String,
    @Json(name = "event_types")
    val eventTypes: List<KitFitEventType>
)
