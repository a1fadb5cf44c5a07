/*
 * Models a workout event read by Moshi from snake_case JSON; distance, energy and brand may be
 * null, and the other fields are required.
 */
package com.vi.datasdk.model

import com.squareup.moshi.Json

data class WorkoutKitFitEvent(
    @Json(name = "duration_seconds")
    val durationSeconds: Int,
    @Json(name = "distance_meters")
    val distanceMeters: Double?,
    @Json(name = "energy_burned_kcal")
    val energyBurnedKCal: Double?,
    @Json(name = "activity_type")
    val activityType: String,
    @Json(name = "brand_name")
    val brandName: String? = null,
    @Json(name = "event_type")
    override val eventType: KitFitEventType,
    @Json(name = "start_date")
    override val startDate: Long,
    @Json(name = "end_date")
    override val endDate: Long,
) : KitFitEvent() {
    /**
     * Always 0.0; the override below discards its input, so this value never changes.
     */
    override fun eventNumValue() = 0.0
    override fun overwriteEventNumValue(value: Double) {}
}
