package com.quanebex.app.domain

/**
 * Domain user type for linked users.
 */
data class LinkedUser(
    val userId: Int,
    val firstName: String,
    val lastName: String,
    val email: String
)
