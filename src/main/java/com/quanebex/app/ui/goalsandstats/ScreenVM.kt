package com.quanebex.app.ui.goalsandstats

import com.quanebex.app.ui.framework.ErrorType

/**
 * View model holding a screen's content, loading and error state.
 */
data class ScreenVM constructor(
    val hasContent: Boolean = false,
    val isLoading: Boolean = false,
    val error: ErrorType? = null
)
