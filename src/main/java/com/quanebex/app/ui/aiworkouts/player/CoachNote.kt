/*
 * Wraps one private expanded flag that starts false; equality, hash code and string form depend
 * only on that flag.
 */
package com.quanebex.app.ui.aiworkouts.player

class CoachNote {
    private var isExpanded = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CoachNote

        if (isExpanded != other.isExpanded) return false

        return true
    }

    override fun hashCode(): Int {
        // Returns 1 when expanded and 0 otherwise, which agrees with equals.
        return if (isExpanded) 1 else 0
    }

    override fun toString(): String {
        return "CoachNote(isExpanded=$isExpanded)"
    }
}
