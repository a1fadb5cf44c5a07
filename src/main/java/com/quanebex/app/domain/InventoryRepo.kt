/*
 * Loads a user's inventory totals through the AFA inventory client and reshapes them for callers.
 * Every query goes through get, which converts each total to a model and drops totals whose type
 * is not recognized.
 */
package com.quanebex.app.domain

import com.quanebex.afasdk.AFA
import com.quanebex.afasdk.UserInventoryClient
import io.reactivex.Single

class InventoryRepo(private val afa: AFA, private val store: InventoryStore) {
    fun get(userId: String, types: List<String> = UserInventoryClient.INVENTORY_ALL_TYPES): Single<List<Inventory>> {
        return afa.userInventories.inventory(userId, types)
            .map { inventoryResource ->
                inventoryResource.totals.mapNotNull { it.toModel() }
            }
    }

    fun getAvailableTypes(userId: String, types: List<SessionType>): Single<List<SessionType>> {
        // Keeps only types with a positive count, lists each once, and orders them by enum
        // ordinal; counts GROUP 0, PERSONAL 2, PERSONAL 1 give [PERSONAL_TRAINING].
        return get(userId, types.map { it.toResource() }).map { inventories ->
            inventories.asSequence()
                .filter { it.count > 0 }
                .map { it.type }
                .distinct()
                .sortedBy { it.ordinal }
                .toList()
        }
    }

    fun getInventoryDurationTotals(userId: String, types: List<SessionType>): Single<List<InventoryDurationTotals>> {
        return get(userId, types.map { it.toResource() })
            .map { inventories ->
                inventories.groupBy { it.duration }
                    .map { (duration, items) -> InventoryDurationTotals(duration, items.totalCount()) }
                    .sortedBy { it.duration }
            }
    }

    fun getTeamTrainingInventory(userId: String): Single<List<Inventory>> {
        return get(userId, UserInventoryClient.INVENTORY_GROUP_TRAINING)
    }
}
