/*
 * Navigation entry points for the delta intake and delta settings flows, each building one
 * NavManager chain that ends in either startFragment into the main container or showDialog. Most
 * fragment routes set the standard open transition first. Any data a screen needs is handed over
 * through withArgs before the final call, so argument and transition setup must come before
 * startFragment or showDialog. The equipment dialog goes to the child manager, while the settings
 * dialog uses showDialog's default.
 */
package com.quanebex.app.ui.nav.routes

import androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN
import com.quanebex.app.api.models.UnitType
import com.quanebex.app.domain.EquipmentType
import com.quanebex.app.ui.deltaintake.DaysDataIntakeFragment
import com.quanebex.app.ui.deltaintake.DifficultyDataIntakeFragment
import com.quanebex.app.ui.deltaintake.EquipmentIntakeFragment
import com.quanebex.app.ui.deltaintake.ExperienceLevelDataIntakeFragment
import com.quanebex.app.ui.deltaintake.LocationDataIntakeFragment
import com.quanebex.app.ui.deltaintake.PersonalDataIntakeFragment
import com.quanebex.app.ui.deltaintake.PrimaryGoalDataIntakeFragment
import com.quanebex.app.ui.deltaintake.dialog.EquipmentDialogFragment
import com.quanebex.app.ui.deltaintake.dialog.EquipmentDialogModel
import com.quanebex.app.ui.deltasettings.SettingsDeltaIntakeFragment
import com.quanebex.app.ui.deltasettings.dialog.SettingsDialogFragment
import com.quanebex.app.ui.deltasettings.dialog.SettingsDialogModel
import com.quanebex.app.ui.nav.NavManager
import com.vi.datasdk.R

class DeltaIntakeRoutes(private val navManager: NavManager) {

    // region show routes

    fun showDaysDataIntake() {
        navManager.setTransition(TRANSIT_FRAGMENT_OPEN)
            .startFragment(R.id.container, DaysDataIntakeFragment())
    }

    fun showDifficultyDataIntake() {
        navManager.setTransition(TRANSIT_FRAGMENT_OPEN)
            .startFragment(R.id.container, DifficultyDataIntakeFragment())
    }

    fun showEquipmentIntake() {
        navManager.setTransition(TRANSIT_FRAGMENT_OPEN)
            .startFragment(R.id.container, EquipmentIntakeFragment())
    }

    /**
     * The type and unit are wrapped in one model so the dialog gets a single argument.
     */
    fun showEquipmentDialog(equipmentType: EquipmentType, weightUnits: UnitType) {
        // Passes inChildManager = true, unlike showSettingsDialog, which leaves that parameter at
        // its default.
        navManager.setTransition(TRANSIT_FRAGMENT_OPEN)
            .withArgs(EquipmentDialogModel(equipmentType, weightUnits))
            .showDialog(EquipmentDialogFragment(), inChildManager = true)
    }

    /**
     * The first-login flag is the only argument passed to the experience level screen.
     */
    fun showExperienceLevelDataIntake(isProspectFirstLogin: Boolean) {
        navManager.setTransition(TRANSIT_FRAGMENT_OPEN)
            .withArgs(isProspectFirstLogin)
            .startFragment(R.id.container, ExperienceLevelDataIntakeFragment())
    }

    fun showLocationDataIntake() {
        navManager.setTransition(TRANSIT_FRAGMENT_OPEN)
            .startFragment(R.id.container, LocationDataIntakeFragment())
    }

    fun showPersonalDataIntake(isProspectFirstLogin: Boolean = false) {
        // Unlike the other fragment routes here, no transition is set; the flag defaults to false
        // when callers omit it.
        navManager.withArgs(isProspectFirstLogin)
            .startFragment(R.id.container, PersonalDataIntakeFragment())
    }

    fun showPrimaryGoalDataIntake() {
        navManager.setTransition(TRANSIT_FRAGMENT_OPEN)
            .startFragment(R.id.container, PrimaryGoalDataIntakeFragment())
    }

    fun showSettingsDeltaIntake() {
        navManager.setTransition(TRANSIT_FRAGMENT_OPEN)
            .startFragment(R.id.container, SettingsDeltaIntakeFragment())
    }

    /**
     * Receives a ready-built model, where showEquipmentDialog assembles its model from two
     * separate values.
     */
    fun showSettingsDialog(settingsDialogModel: SettingsDialogModel) {
        // No transition is set before showing this dialog.
        navManager.withArgs(settingsDialogModel).showDialog(SettingsDialogFragment())
    }

    // endregion show routes
}
