/*
 * Immutable value bundling first and last name, email, password and timezone as strings.
 */
package com.quanebex.app.domain

data class ProspectAccountRequest(
    val firstName: String,
    val lastName: String,
    val email: String,
    val password: String,
    val timezone: String
) {
}
