/*
 * Groups nullable first name, last name, email and keyfob values for one member.
 */
package com.quanebex.app.ui.login.healthy.account

data class MemberToCreate(
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val keyfob: String?
)
