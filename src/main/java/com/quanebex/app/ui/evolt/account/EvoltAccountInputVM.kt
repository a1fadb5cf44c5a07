/*
 * Immutable screen state holding an optional error and whether loading is in progress.
 */
package com.quanebex.app.ui.evolt.account

data class EvoltAccountInputVM(
    val error: Throwable? = null,
    val isLoading: Boolean = false
)
