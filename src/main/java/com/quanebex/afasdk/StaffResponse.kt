package com.quanebex.afasdk

/**
 * List of staff resources
 */
data class StaffResponse(val staff: List<StaffResource>)
