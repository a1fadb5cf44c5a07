/*
 * Lists the kinds of health measurement, and Moshi reads and writes each constant under the
 * snake_case name in its @Json annotation, not the Kotlin name.
 */
package com.vi.datasdk.model

import com.squareup.moshi.Json

enum class KitFitEventType {
    @Json(name = "active_energy_burned")
    ACTIVE_ENERGY_BURNED,

    @Json(name = "basal_energy_burned")
    BASAL_ENERGY_BURNED,

    @Json(name = "basal_metabolic_rate")
    BASAL_METABOLIC_RATE,

    @Json(name = "body_fat_percentage")
    BODY_FAT_PERCENTAGE,

    /**
     * The JSON names of both distance types put the words in a different order, so
     * DISTANCE_CYCLING travels as "cycling_distance".
     */
    @Json(name = "cycling_distance")
    DISTANCE_CYCLING,

    @Json(name = "walking_and_running_distance")
    DISTANCE_WALKING_AND_RUNNING,

    @Json(name = "flights_climbed")
    FLIGHTS_CLIMBED,

    @Json(name = "heart_rate")
    HEART_RATE,

    @Json(name = "height")
    HEIGHT,

    @Json(name = "sleep_analysis")
    SLEEP_ANALYSIS,

    @Json(name = "steps")
    STEPS,

    @Json(name = "vo2max")
    VO2MAX,

    @Json(name = "weight")
    WEIGHT,

    @Json(name = "workout")
    WORKOUT
}
