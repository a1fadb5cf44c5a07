package com.quanebex.afsdk

/**
 * Gson reads the isTanning key exactly as named, with no rename.
 */
data class DoorResource(
    /// This door opens the tanning room
    val isTanning: Boolean
)
