/*
 * Bundles the first and last visible positions, both for partial and for complete visibility.
 */
package com.quanebex.app.ui.aiworkouts.player

data class VisiblePositions(
    val firstVisiblePosition: Int,
    val firstCompletelyVisiblePosition: Int,
    val lastVisiblePosition: Int,
    val lastCompleteltyVisiblePosition: Int
)
