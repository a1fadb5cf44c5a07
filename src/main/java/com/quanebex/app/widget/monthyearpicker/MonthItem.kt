/*
 * Month index paired with its short display name, forming one entry in the month dropdown.
 */
package com.quanebex.app.widget.monthyearpicker

class MonthItem constructor(
    val month: Int,
    private val shortName: String
) {
    /**
     * Two items are equal only when both the index and the name match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MonthItem) return false

        if (month != other.month) return false
        if (shortName != other.shortName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = month.hashCode()
        result = 31 * result + shortName.hashCode()
        return result
    }

    /**
     * The short name is returned as the text for the item's row.
     */
    override fun toString(): String = shortName

}
