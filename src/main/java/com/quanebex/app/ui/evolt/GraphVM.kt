package com.quanebex.app.ui.evolt

/**
 * Chart labels, an optimal-value flag and a limit band.
 */
data class GraphVM(
    val title: String,
    val subtitle: String = "",
    val showSubtilte: Boolean = false,
    val isCurrentValueOptimal: Boolean = false,
    val limit: Limit = Limit()
)
