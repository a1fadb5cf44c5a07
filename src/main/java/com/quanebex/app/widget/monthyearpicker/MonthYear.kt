/*
 * Value holder for a month and year with optional millisecond bounds on the dates that can be
 * picked.
 */
package com.quanebex.app.widget.monthyearpicker

class MonthYear constructor(
    val month: Int,
    val year: Int,
    val minDateMillis: Long? = null,
    val maxDateMillis: Long? = null
) {
    /**
     * Equality covers all four fields, so the same month and year with different bounds are not
     * equal; two null bounds count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MonthYear) return false

        if (month != other.month) return false
        if (year != other.year) return false
        if (minDateMillis != other.minDateMillis) return false
        if (maxDateMillis != other.maxDateMillis) return false

        return true
    }

    override fun hashCode(): Int {
        var result = month.hashCode()
        result = 31 * result + year.hashCode()
        // A null bound adds 0, keeping the hash consistent with equals.
        result = 31 * result + (minDateMillis?.hashCode() ?: 0)
        result = 31 * result + (maxDateMillis?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MonthYear(month=$month, year=$year, minDateMillis=$minDateMillis, maxDateMillis=$maxDateMillis)"
    }
}
