package com.quanebex.app.ui.deltasettings.dialog

import androidx.annotation.StringRes

/**
 * Simple vm to represent one item in settings list.
 */
data class SettingsItem(@StringRes val titleResId: Int, @StringRes val footerResId: Int? = null, val isChecked: Boolean)
