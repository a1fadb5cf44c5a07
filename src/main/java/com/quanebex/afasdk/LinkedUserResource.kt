/*
 * Linked user record holding a numeric user id, names and email.
 */
package com.quanebex.afasdk

data class LinkedUserResource(val userId: Int, val firstName: String, val lastName: String, val email: String)
