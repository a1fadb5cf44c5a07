/*
 * Profile returned by getSelf. SerializedName maps the API's snake_case keys, while id and email
 * already match their JSON names.
 */
package com.quanebex.app.uasdk

import com.google.gson.annotations.SerializedName

data class UserResource(
    val id: String,
    @SerializedName("username")
    val userName: String?,
    @SerializedName("first_name")
    val firstName: String?,
    @SerializedName("last_name")
    val lastName: String?,
    val email: String?
)
