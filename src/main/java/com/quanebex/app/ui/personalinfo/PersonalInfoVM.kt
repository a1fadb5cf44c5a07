package com.quanebex.app.ui.personalinfo

import com.quanebex.app.ui.framework.ErrorType

/**
 * Defaults give no error, visible content, hidden account deletion and no refresh.
 */
data class PersonalInfoVM(
    val isActiveMembershipUI: Boolean,
    val disableInputs: Boolean,
    val showCoachInfoChangeBanner: Boolean,
    val error: ErrorType? = null,
    val showContent: Boolean = true,
    val showDeleteAccount: Boolean = false,
    val isRefreshing: Boolean = false
)
