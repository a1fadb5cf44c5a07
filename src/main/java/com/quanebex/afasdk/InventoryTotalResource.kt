/*
 * One inventory tally with a count, type, duration and nested inventory type.
 */
package com.quanebex.afasdk

data class InventoryTotalResource(
    val count: Int,
    val type: String,
    val duration: Int,
    val inventoryType: InventoryTypeResource
)
