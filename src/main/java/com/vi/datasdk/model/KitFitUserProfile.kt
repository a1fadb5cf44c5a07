/*
 * Holds a user's profile, read by Moshi from snake_case JSON keys; only the timestamp is required,
 * and the other fields default to null.
 */
package com.vi.datasdk.model

import com.squareup.moshi.Json

data class KitFitUserProfile(
    @Json(name = "biological_sex")
    val biologicalSex: String? = null,
    @Json(name = "birth_date")
    val birthDate: Long? = null,
    val timestamp: Long,
    @Json(name = "time_zone")
    val timeZone: String? = null,
)
