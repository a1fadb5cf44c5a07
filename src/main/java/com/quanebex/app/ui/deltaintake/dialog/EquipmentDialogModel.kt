/*
 * Argument that picks the equipment type and weight units the dialog edits.
 */
package com.quanebex.app.ui.deltaintake.dialog

import com.quanebex.app.api.models.UnitType
import com.quanebex.app.domain.EquipmentType

data class EquipmentDialogModel(val equipmentType: EquipmentType,
                                val weightUnits: UnitType)
