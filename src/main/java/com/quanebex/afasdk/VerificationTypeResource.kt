/*
 * Gson writes and reads these verification channels as the lowercase strings "sms", "call" and
 * "email".
 */
package com.quanebex.afasdk

import com.google.gson.annotations.SerializedName

enum class VerificationTypeResource {
    @SerializedName("sms")
    SMS,

    @SerializedName("call")
    CALL,

    @SerializedName("email")
    EMAIL,
}
