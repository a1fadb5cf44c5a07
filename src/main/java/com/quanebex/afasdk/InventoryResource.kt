/*
 * Inventory snapshot that holds only a list of per-type totals.
 */
package com.quanebex.afasdk

data class InventoryResource(val totals: List<InventoryTotalResource>)
