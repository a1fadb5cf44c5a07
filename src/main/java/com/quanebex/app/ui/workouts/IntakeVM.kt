/*
 * Immutable banner state; planGenerationEnabled is nullable and defaults to null.
 */
package com.quanebex.app.ui.workouts

data class IntakeVM(
    val showBanner: Boolean = false,
    val planGenerationEnabled: Boolean? = null,
    val isCompactBannerMode: Boolean = false
)
