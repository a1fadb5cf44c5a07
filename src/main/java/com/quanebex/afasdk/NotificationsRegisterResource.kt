/*
 * Body for NotificationsClient.register, where os defaults to "Android" and Gson writes token
 * under the JSON key deviceId.
 */
package com.quanebex.afasdk

import com.google.gson.annotations.SerializedName

data class NotificationsRegisterResource(
    val os: String = "Android",
    val appVersion: String,
    @SerializedName("deviceId") val token: String
)
