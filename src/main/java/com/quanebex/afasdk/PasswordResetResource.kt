/*
 * Password reset body whose email is serialized under the JSON key username.
 */
package com.quanebex.afasdk

import com.google.gson.annotations.SerializedName

data class PasswordResetResource(
    @SerializedName("username") val email: String
)
