/*
 * Lists the measurable units, each with a numeric id, a localized name, plural resources and input
 * bounds. The companion's lookups find a unit from a stored id or from the name a user sees.
 */
package com.quanebex.app.api.models

import android.content.Context
import com.quanebex.app.R

/**
 * min, max and step give the allowed range and increment for a value; for example, STEPS allows 0
 * to 100000 in steps of 500.
 */
enum class UnitType(
    val typeId: Int,
    val stringResourceId: Int,
    val plurals: Int,
    val shortPlurals: Int,
    val mediumPlurals: Int,
    val min: Int,
    val max: Int,
    val step: Int,
) {
    MILES(1, R.string.imperial_miles, R.plurals.plural_mile, R.plurals.plural_miles_abbr, R.plurals.plural_miles_abbr, 0, 1000, 1),
    KILOMETERS(2, R.string.metric_kilometers, R.plurals.plural_kilometer, R.plurals.plural_kilometers_abbr, R.plurals.plural_kilometers_abbr, 0, 1610, 1),
    KILOJOULES(3, R.string.metric_kilojoules, R.plurals.plural_kilojoule, R.plurals.plural_kilojoules_abbr, R.plurals.plural_kilojoules_abbr, 0, 420000, 100),
    CALORIES(4, R.string.imperial_calories, R.plurals.plural_calorie, R.plurals.plural_calories_abbr, R.plurals.plural_calories_abbr, 0, 100382, 100),
    POUNDS(5, R.string.imperial_pounds, R.plurals.plural_pound, R.plurals.plural_pounds_abbr, R.plurals.plural_pounds_abbr, 0, 100, 1),
    KILOGRAMS(6, R.string.metric_kilograms, R.plurals.plural_kilogram, R.plurals.plural_kilograms_abbr, R.plurals.plural_kilograms_abbr, 0, 100, 1),
    STONES(7, R.string.imperial_stones, R.plurals.plural_stone, R.plurals.plural_stones_abbr, R.plurals.plural_stones_abbr, 0, 100, 1),
    INCHES(8, R.string.imperial_inches, R.plurals.plural_inch, R.plurals.plural_inches_abbr, R.plurals.plural_inches_abbr, 0, 100,1),
    CENTIMETERS(9, R.string.metric_centimeters, R.plurals.plural_centimeter, R.plurals.plural_centimeters_abbr, R.plurals.plural_centimeters_abbr, 0, 100, 1),
    /**
     * The typeId sequence skips 10, so findByTypeId(10) returns null.
     */
    STEPS(11, R.string.steps,  R.plurals.plural_steps_abbr, R.plurals.plural_steps_abbr, R.plurals.plural_steps_abbr, 0, 100000, 500),
    VISITS(12, R.string.visits, R.plurals.plural_visit, R.plurals.plural_visits_abbr, R.plurals.plural_visits_abbr, 0, 100, 1),
    ACTIVE_TIME(13, R.string.active_time,  R.plurals.plural_mins_abbr, R.plurals.plural_min, R.plurals.plural_mins, 0, 14400, 15);

    companion object {
        /**
         * Cached once so that lookups do not copy the values() array each time.
         */
        private val units: List<UnitType> = UnitType.values().toList()
        /**
         * A linear search that returns the first unit whose typeId matches, or null when none
         * does.
         */
        fun findByTypeId(id: Int): UnitType? = units.find { id == it.typeId }
        /**
         * A null input gives null. Otherwise the input is compared case-insensitively with each
         * unit's localized string, in declaration order, and the first match wins.
         */
        fun findByLocalizedName(context: Context, string: String?): UnitType? {
            return string?.let { name ->
                units.find { name.equals(context.getString(it.stringResourceId), ignoreCase = true) }
            }
        }
    }
}
