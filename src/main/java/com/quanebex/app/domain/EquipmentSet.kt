/*
 * Pairs a weight unit with a set of Float-Int pairs and offers a shared helper that rounds doubles
 * to at most two decimals.
 */
package com.quanebex.app.domain

import com.quanebex.app.api.models.UnitType
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * JvmSuppressWildcards keeps the Java-facing type as Set<Pair<Float, Integer>> without wildcard
 * variance.
 */
data class EquipmentSet(val weightUnits: UnitType, val set: Set<@JvmSuppressWildcards Pair<Float, Int>>) {
    companion object {
        /**
         * US symbols fix the decimal separator to '.', which toFloat needs when parsing the
         * formatted text.
         */
        private val decimalFormat = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US)).apply {
            roundingMode = RoundingMode.HALF_UP
        }

        /**
         * Example: 3.14159 formats to "3.14", giving 3.14f; 2.0 formats to "2", giving 2.0f.
         */
        fun formatNumber(number: Double): Float {
            return decimalFormat.format(number).toFloat()
        }
    }
}
