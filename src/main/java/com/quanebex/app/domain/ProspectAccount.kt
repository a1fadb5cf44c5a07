/*
 * Immutable value holding a prospect account's numeric user id, first and last name, and email.
 */
package com.quanebex.app.domain

data class ProspectAccount(
    val userId: Int,
    val firstName: String,
    val lastName: String,
    val email: String
) {
}
