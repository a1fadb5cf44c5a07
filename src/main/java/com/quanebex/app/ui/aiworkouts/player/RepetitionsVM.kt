/*
 * Holds one repetition's sets and works out which set is current.
 */
package com.quanebex.app.ui.aiworkouts.player

import com.quanebex.app.utils.kotlin.isFalseOrNull

data class RepetitionsVM(
    val position: Int,

    val segmentIndex: Int,

    val sets: List<ExerciseSet>,

    val isPlayerStarted: Boolean = false
) {
    /**
     * The absoluteIndex of the first unskipped set whose completed flag passes isFalseOrNull, or
     * -1 when no set does; it is computed once at construction.
     */
    val currentSetIndex = sets
        .firstOrNull { it.isContentCompleted().isFalseOrNull() && !it.isSkipped }
        ?.absoluteIndex
        ?: -1
}
