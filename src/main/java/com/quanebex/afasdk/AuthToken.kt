/*
 * Maps the token JSON keys access_token, refresh_token and userid onto properties, and userId may
 * be null.
 */
package com.quanebex.afasdk

import com.google.gson.annotations.SerializedName

open class AuthToken(
        @SerializedName("access_token") val accessToken: String,
        @SerializedName("refresh_token") val refreshToken: String,
        @SerializedName("userid") val userId: Int?)
