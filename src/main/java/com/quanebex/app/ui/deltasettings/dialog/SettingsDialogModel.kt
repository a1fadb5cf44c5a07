/*
 * Holds which settings group the dialog shows and the string resource id of the selected option;
 * Type supplies the toolbar title for each group.
 */
package com.quanebex.app.ui.deltasettings.dialog

import androidx.annotation.StringRes
import com.quanebex.app.R

data class SettingsDialogModel(val selectedItemResId: Int, val type: Type) {

    /**
     * Enum with all needed attributes for specific dialog types.
     */
    enum class Type(@StringRes val textResId: Int) {
        EXPERIENCE(R.string.settings_experience_level_title),
        GOAL(R.string.settings_goal_title),
        MEASUREMENTS_UNITS(R.string.settings_measurements_units_title)
    }
}
