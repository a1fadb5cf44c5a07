/*
 * Holds a user's names, email, password, timezone and keyfob; only the names and the keyfob may be
 * null.
 */
package com.quanebex.app.domain

data class UserToLink(val firstName: String?,
                      val lastName: String?,
                      val email: String,
                      val password: String,
                      val timezone: String,
                      val keyfob: String?
)
