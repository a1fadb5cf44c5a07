/*
 * Top-level go-home screen state; isProspectMember has no default, so every caller must supply it.
 */
package com.quanebex.app.ui.gohome

data class GoHomeVM(
    val hasContent: Boolean = false,
    val showCoachUI: Boolean = false,
    val showScheduleUI: Boolean = false,
    val error: Throwable? = null,
    val isLoading: Boolean = false,
    val isProspectMember: Boolean,
)
