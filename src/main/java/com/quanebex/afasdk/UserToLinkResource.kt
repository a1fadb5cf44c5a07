/*
 * Request body for create-user-and-link; only email and password are non-null.
 */
package com.quanebex.afasdk

data class UserToLinkResource(
    val firstName: String?,
    val lastName: String?,
    val email: String,
    val password: String,
    val timezone: String?,
    val keyfob: String?
)
