package com.quanebex.app.ui.evolt

import com.quanebex.app.domain.BodyComposition

/**
 * Chart screen state; only currentBodyComposition has no default and must be passed.
 */
data class ScreenVM constructor(
    val chartType: ChartType = ChartType.WEIGHT,
    val bodyCompositions: List<BodyComposition>? = null,
    val currentBodyComposition: BodyComposition,
    val error: Throwable? = null,
    val isLoading: Boolean = false
)
