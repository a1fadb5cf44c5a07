/*
 * Immutable screen state pairing the equipment with the weight units in force.
 */
package com.quanebex.app.ui.deltaintake

import com.quanebex.app.api.models.UnitType
import com.quanebex.app.domain.Equipment

data class EquipmentViewModel(
    val equipment: Equipment,
    val weightUnits: UnitType
)
