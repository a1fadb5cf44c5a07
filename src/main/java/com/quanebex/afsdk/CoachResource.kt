/*
 * Pairs a staff member acting as coach with an optional chat.
 */
package com.quanebex.afsdk

data class CoachResource(
        val coach: StaffResource,
        val chat: ChatResource?
)
