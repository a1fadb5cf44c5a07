/*
 * Builds the list of selectable options for one settings group, marks the current choice, and
 * stores the user's pick in the DeltaIntakeRepo cache. The view model is created at construction
 * from the dialog model and replaced on each selection, and onAttachView renders it. A selection
 * updates the checked flags, saves, re-renders and closes the view, in that order.
 */
package com.quanebex.app.ui.deltasettings.dialog

import com.quanebex.app.api.models.MeasureUnitsType
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.api.models.getUnitsFor
import com.quanebex.app.domain.DeltaIntakeRepo
import com.quanebex.app.domain.ExperienceLevel
import com.quanebex.app.domain.Goal
import com.quanebex.app.ui.deltasettings.UnitTypes
import com.quanebex.app.ui.deltasettings.experienceLevelDescriptionResId
import com.quanebex.app.ui.deltasettings.experienceLevelFromResId
import com.quanebex.app.ui.deltasettings.experienceLevelToResId
import com.quanebex.app.ui.deltasettings.goalDescriptionResId
import com.quanebex.app.ui.deltasettings.goalFromResId
import com.quanebex.app.ui.deltasettings.goalToResId
import com.quanebex.app.ui.deltasettings.unitTypesFromResId
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView

/**
 * Presenter for [SettingsDialogFragment].
 *
 * All dialog types operate with the same flow through it.
 */
class SettingsDialogPresenter(
        private val userSession: UserSession,
        private val deltaIntakeRepo: DeltaIntakeRepo,
        private val settingsDialogModel: SettingsDialogModel
) : MvpPresenter<SettingsDialogPresenter.View>() {

    private var viewModel = SettingsVM(settingsDialogModel, buildItems(settingsDialogModel))

    interface View : MvpView {
        fun render(viewModel: SettingsVM)
        fun close()
    }

    /**
     * Build items to collect the resIds of the items to select one from.
     */
    private fun buildItems(model: SettingsDialogModel): List<SettingsItem> = when (model.type) {
        // There is one item per enum value, checked when its title id equals selectedItemResId; if
        // no value matches, every item starts unchecked.
        SettingsDialogModel.Type.EXPERIENCE -> ExperienceLevel.values().map {
            val titleResId = it.experienceLevelToResId()
            SettingsItem(titleResId, it.experienceLevelDescriptionResId(), titleResId == model.selectedItemResId)
        }
        SettingsDialogModel.Type.GOAL -> Goal.values().map {
            val titleResId = it.goalToResId()
            SettingsItem(titleResId, it.goalDescriptionResId(), titleResId == model.selectedItemResId)
        }
        SettingsDialogModel.Type.MEASUREMENTS_UNITS -> UnitTypes.values().map {
            // Unit options carry no footer, so footerResId stays null.
            SettingsItem(titleResId = it.resId, isChecked = (it.resId == model.selectedItemResId))
        }
    }

    fun onCloseClicked() {
        view?.close()
    }

    fun onItemSelected(itemResId: Int) {
        // Only the item whose titleResId equals itemResId ends up checked; an id that matches
        // nothing unchecks every item, and saveSelection then stores nothing.
        val items: List<SettingsItem> = viewModel.settingsItems.map {
            SettingsItem(it.titleResId, it.footerResId, it.titleResId == itemResId)
        }
        viewModel = viewModel.copy(settingsItems = items)
        // saveSelection and renderView read the viewModel field, so the copy above must be
        // assigned first; the list is re-rendered before the view closes.
        saveSelection()
        renderView()
        view?.close()
    }


    override fun onAttachView(view: View) {
        super.onAttachView(view)
        // Each newly attached view receives the current view model straight away.
        renderView()
    }

    // Save to cache
    fun saveSelection() {
        val type = viewModel.settingsDialogModel.type
        // This is the first checked item, or null when none is checked, in which case no branch
        // below writes anything.
        val itemResId = viewModel.settingsItems.firstOrNull { it.isChecked }

        when (type) {
            // Experience level
            SettingsDialogModel.Type.EXPERIENCE -> {
                // A title id that experienceLevelFromResId cannot map back gives null and skips
                // the write; the cache key is the user id as a string.
                itemResId?.titleResId?.let { it.experienceLevelFromResId()?.let { deltaIntakeRepo.putExperienceDataToCache(userSession.userId.toString(), it) } }
            }
            // Goals
            SettingsDialogModel.Type.GOAL -> {
                itemResId?.titleResId?.let { it.goalFromResId()?.let { deltaIntakeRepo.putPrimaryGoalDataToCache(userSession.userId.toString(), it) } }
            }
            // Measurements
            SettingsDialogModel.Type.MEASUREMENTS_UNITS -> {
                itemResId?.titleResId?.let {
                    deltaIntakeRepo.putUnitsDataToCache(
                        userSession.userId.toString(),
                        if (it.unitTypesFromResId() == UnitTypes.US) {
                            MeasureUnitsType.US
                        } else {
                            MeasureUnitsType.METRIC
                        }.getUnitsFor()
                    )
                }
            }
        }
    }

    fun renderView() {
        view?.render(viewModel)
    }
}
