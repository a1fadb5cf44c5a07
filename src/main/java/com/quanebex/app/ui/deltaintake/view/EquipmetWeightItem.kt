/*
 * Holds one list row: its weight, unit string resource, count and equipment type, which picks the
 * row layout.
 */
package com.quanebex.app.ui.deltaintake.view

import androidx.annotation.StringRes
import com.quanebex.app.domain.EquipmentType

data class EquipmetWeightItem(
        val weight: Float,
        @StringRes val unitsResId: Int,
        val itemAmount: Int,
        val type: EquipmentType
)
