/*
 * Converts between session types, API resource strings and feature flags, and sums inventory
 * counts for the repository.
 */
package com.quanebex.app.domain

import com.quanebex.afasdk.InventoryTotalResource
import com.quanebex.app.api.models.FeaturesSettings

fun SessionType.isSupported(features: FeaturesSettings): Boolean {
    return when (this) {
        SessionType.GROUP_TRAINING -> features.isGroupScheduleSupported
        SessionType.SMALL_GROUP_TRAINING -> features.isSmallGroupSupported
        SessionType.PERSONAL_TRAINING -> features.isPersonalTrainingSupported
    }
}

fun InventoryTotalResource.toModel(): Inventory? {
    val type = SessionType.fromResource(this.type)
    // A type string that fromResource cannot map yields null here, and get then drops it through
    // mapNotNull.
    return if (type == null) null else Inventory(count, duration, type, inventoryType.id)
}

fun SessionType.toResource(): String {
    return when (this) {
        SessionType.GROUP_TRAINING -> "GroupTraining"
        SessionType.SMALL_GROUP_TRAINING -> "SmallGroupTraining"
        SessionType.PERSONAL_TRAINING -> "PersonalTraining"
    }
}

/**
 * Negative counts add zero, so counts 3, -2, 1 total 4.
 */
fun List<Inventory>.totalCount(): Int = fold(0) { sessionCount, inventory -> sessionCount + inventory.count.coerceAtLeast(0) }

fun List<Inventory>.totalForTypes(inventoryTypes: List<String>): Int {
    // Matches against the id that toModel copies from inventoryType.id; an empty type list totals
    // 0.
    return filter { inventoryTypes.contains(it.id) }.totalCount()
}
