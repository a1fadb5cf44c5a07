/*
 * Describes a query on one event type, where endDate defaults to null, limit to 100 and settings
 * to a new QuerySettings.
 */
package com.vi.datasdk.model

import com.squareup.moshi.Json

data class KitFitQueryInstruction(
    @Json(name = "event_type")
    val eventType: KitFitEventType,
    @Json(name = "start_date")
    val startDate: Long,
    @Json(name = "end_date")
    var endDate: Long? = null,
    val limit: Int = 100,
    var settings: QuerySettings = QuerySettings()
)
