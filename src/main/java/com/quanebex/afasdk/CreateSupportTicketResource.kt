/*
 * Gson-serialized request body for creating a support ticket, with user types written as lowercase
 * JSON strings.
 */
package com.quanebex.afasdk

import com.google.gson.annotations.SerializedName

/**
 * Callers may omit appType and osName because they have defaults; the nullable fields carry
 * optional user and club context.
 */
data class CreateSupportTicketResource(
    val email: String,
    val summary: String,
    val description: String,
    val appType: String = "anytime",
    val userType: UserType?,
    val clubId: String?,
    val country: String?,
    val appName: String,
    val appVersion: String,
    val osName: String = "Android",
    val osVersion: String,
    val deviceModel: String,
    val userId: String?,
    val keyfob: String?,
    val attachments: List<String>?,
) {
    enum class UserType {
        @SerializedName("corporate")
        CORPORATE,

        @SerializedName("staff")
        STAFF,

        @SerializedName("member")
        MEMBER
    }
}
