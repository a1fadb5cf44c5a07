package com.quanebex.app.ui.evolt

/**
 * A lower and upper bound, hidden and zero by default.
 */
data class Limit(
    val show: Boolean = false,
    val lower: Float = 0f,
    val upper: Float = 0f
)
