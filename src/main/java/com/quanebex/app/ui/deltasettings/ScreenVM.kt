/*
 * Holds screen state: an optional error and a loading flag, both unset by default.
 */
package com.quanebex.app.ui.deltasettings

data class ScreenVM(
    val error: Throwable? = null,
    val isLoading: Boolean = false
)
