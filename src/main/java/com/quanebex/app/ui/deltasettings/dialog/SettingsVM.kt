/*
 * Bundles a SettingsDialogModel with its list of SettingsItem rows.
 */
package com.quanebex.app.ui.deltasettings.dialog

data class SettingsVM(val settingsDialogModel: SettingsDialogModel, val settingsItems: List<SettingsItem>)
