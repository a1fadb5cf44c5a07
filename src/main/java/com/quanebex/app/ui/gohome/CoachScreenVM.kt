/*
 * Coach screen state; an all-default CoachScreenVM() means no content, no error, idle.
 */
package com.quanebex.app.ui.gohome

data class CoachScreenVM(val hasContent: Boolean = false, val error: Throwable? = null, val isLoading: Boolean = false)
