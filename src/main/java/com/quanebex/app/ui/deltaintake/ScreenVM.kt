/*
 * Immutable screen state; by default it is not loading and has no error.
 */
package com.quanebex.app.ui.deltaintake

data class ScreenVM(val isLoading: Boolean = false, val error: Throwable? = null)
