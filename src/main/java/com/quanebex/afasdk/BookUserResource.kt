/*
 * Holds a single user id string as an immutable data class value.
 */
package com.quanebex.afasdk

data class BookUserResource(
    val userId: String
)
