/*
 * Inventory type identity; the display name may be null.
 */
package com.quanebex.afasdk

data class InventoryTypeResource(val id: String, val name: String?)
