/*
 * Carries a password reset request; Gson writes the email under username.
 */
package com.quanebex.afsdk

import com.google.gson.annotations.SerializedName

data class PasswordResetResource(@SerializedName("username") val email: String)
