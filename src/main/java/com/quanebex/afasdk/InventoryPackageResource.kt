/*
 * Immutable package record with scheduled units and a list of funded-unit breakdowns.
 */
package com.quanebex.afasdk

data class InventoryPackageResource(
    val id: String,
    val name: String,
    val type: String?,
    val duration: Int,
    val scheduledUnits: Int,
    val fundedUnits: List<FundedUnitsResource>
)
