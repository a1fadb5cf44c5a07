/*
 * Builds an editable copy of one equipment type's weight set and writes it back into an Equipment
 * value. The constructor takes the units and a mutable list of Float/Int pairs from the dumbbells,
 * kettlebell, medicine ball or resistance bands set. Callers edit weightUnits and equipmentAmount,
 * then call buildEquipment to get a new Equipment.
 */
package com.quanebex.app.ui.deltaintake.dialog

import com.quanebex.app.api.models.UnitType
import com.quanebex.app.domain.Equipment
import com.quanebex.app.domain.EquipmentSet
import com.quanebex.app.domain.EquipmentType
import com.quanebex.app.domain.EquipmentType.DUMBBELLS
import com.quanebex.app.domain.EquipmentType.KETTLEBELL
import com.quanebex.app.domain.EquipmentType.MEDICINE_BALL
import com.quanebex.app.domain.EquipmentType.RESISTANCE_BANDS

/**
 * Any EquipmentType other than the four handled ones throws while the default arguments are
 * evaluated, unless both weightUnits and equipmentAmount are passed in; buildEquipment then throws
 * for it as well.
 */
data class EquipmentVM(
	private val equipment: Equipment,
	private val equipmentType: EquipmentType,
	val weightUnits: UnitType = when (equipmentType) {
		DUMBBELLS -> equipment.dumbbells.equipmentSet.weightUnits
		KETTLEBELL -> equipment.kettlebell.equipmentSet.weightUnits
		MEDICINE_BALL -> equipment.medicineBall.equipmentSet.weightUnits
		RESISTANCE_BANDS -> equipment.resistanceBands.equipmentSet.weightUnits
		else -> throw Exception("Wrong equipment type")
	},
	val equipmentAmount: MutableList<Pair<Float, Int>> = when(equipmentType){
		// toMutableList copies the set's elements, so adding or removing pairs here leaves the
		// source EquipmentSet unchanged until buildEquipment runs.
		DUMBBELLS -> equipment.dumbbells.equipmentSet.set.toMutableList()
		KETTLEBELL -> equipment.kettlebell.equipmentSet.set.toMutableList()
		MEDICINE_BALL -> equipment.medicineBall.equipmentSet.set.toMutableList()
		RESISTANCE_BANDS -> equipment.resistanceBands.equipmentSet.set.toMutableList()
		else -> throw Exception("Wrong equipment type")
	},
) {
	// Replaces only the selected type's EquipmentSet and keeps every other field of equipment.
	// toSet() snapshots the amounts so later edits to equipmentAmount do not change the returned
	// value.
	fun buildEquipment(): Equipment {
		return when (equipmentType) {
			DUMBBELLS -> equipment.copy(dumbbells = equipment.dumbbells.copy(equipmentSet = EquipmentSet(weightUnits, equipmentAmount.toSet())))
			KETTLEBELL -> equipment.copy(kettlebell = equipment.kettlebell.copy(equipmentSet = EquipmentSet(weightUnits, equipmentAmount.toSet())))
			MEDICINE_BALL -> equipment.copy(medicineBall = equipment.medicineBall.copy(equipmentSet = EquipmentSet(weightUnits, equipmentAmount.toSet())))
			RESISTANCE_BANDS -> equipment.copy(resistanceBands = equipment.resistanceBands.copy(equipmentSet = EquipmentSet(weightUnits, equipmentAmount.toSet())))
			else -> throw Exception("Wrong equipment type")
		}
	}
}
