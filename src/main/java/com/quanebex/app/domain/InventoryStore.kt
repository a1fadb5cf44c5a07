/*
 * InventoryStore is a MemoryDataStore with Int? and Inventory type arguments.
 */
package com.quanebex.app.domain

import com.quanebex.app.domain.store.MemoryDataStore

class InventoryStore : MemoryDataStore<Int?, Inventory>()
