/*
 * Holds a feedback submission's contact details, message, category, club and optional photo data
 * for Gson.
 */
package com.quanebex.afsdk

import com.google.gson.annotations.SerializedName

/**
 * clubId uses the JSON key clubid.
 */
data class FeedbackResource(
    val firstName: String,
    val lastName: String,
    val email: String,
    val phone: String,
    val anonymous: Boolean = false,
    val message: String,
    val state: String,
    val location: String,
    val category: String,
    @SerializedName("clubid") val clubId: String,
    val photoData: String?
)
