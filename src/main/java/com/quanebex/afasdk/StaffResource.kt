package com.quanebex.afasdk

/**
 * The staff member resource containing basic staff member information
 */
data class StaffResource(
        val id: Int,
        val firstName: String,
        val lastName: String
)
