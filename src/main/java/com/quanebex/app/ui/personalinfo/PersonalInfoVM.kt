package com.quanebex.app.ui.personalinfo

import com.quanebex.app.ui.framework.ErrorType

/**
 * Defaults give no error, visible content and hidden account deletion.
 */
data class PersonalInfoVM(
    val isActiveMembershipUI: Boolean,
    val disableInputs: Boolean,
    val showCoachInfoChangeBanner: Boolean,
    val error: ErrorType? = null,
    val showContent: Boolean = true,
    val showDeleteAccount: Boolean = false
)
