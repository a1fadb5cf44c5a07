package com.quanebex.app.domain

import com.quanebex.app.api.models.UnitType
import java.math.RoundingMode
import java.text.DecimalFormat

data class EquipmentSet(val weightUnits: UnitType, val set: Set<@JvmSuppressWildcards Pair<Float, Int>>) {
    companion object {
        private val decimalFormat = DecimalFormat("#.##").apply {
            roundingMode = RoundingMode.HALF_UP
        }

        /**
         * Rounds half-up to at most two decimals and drops trailing zeros, so 12.3456 gives 12.35.
         */
        fun formatNumber(number: Double): Float {
            return decimalFormat.format(number).toFloat()
        }
    }
}
