/*
 * Invite request body, where Gson writes each field under the JSON key in its SerializedName
 * annotation.
 */
package com.quanebex.afsdk

import com.google.gson.annotations.SerializedName

data class UserInviteResource(
    @SerializedName("userId") var senderUserId: Int,
    @SerializedName("emailAddress") var recipientEmail: String?,
    @SerializedName("phoneNumber") var recipientPhone: String?,
    @SerializedName("inviteUrl") var recipientInviteUrl: String)
