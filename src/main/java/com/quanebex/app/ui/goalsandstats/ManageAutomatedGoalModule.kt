/*
 * Dagger module for the manage-goal screen. It carries the ManageAutomatedGoalModel and
 * GoalsAndStatsLegacyModule built by the fragment and combines them with graph-provided
 * repositories and services into the presenter.
 */
package com.quanebex.app.ui.goalsandstats

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.AutomatedGoalRepo
import com.quanebex.app.domain.FitbitRepo
import com.quanebex.app.domain.UnderArmourRepo
import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.utils.ExternalUtils
import dagger.Module
import dagger.Provides

@Module
class ManageAutomatedGoalModule {

    /**
     * Held as constructor values because the graph does not supply them; the fragment builds the
     * module with both.
     */
    private val model: ManageAutomatedGoalModel
    private val legacyModule: GoalsAndStatsLegacyModule

    constructor(manageAutomatedGoalModel: ManageAutomatedGoalModel, legacyModule: GoalsAndStatsLegacyModule) : super() {
        this.model = manageAutomatedGoalModel
        this.legacyModule = legacyModule
    }

    @Provides
    @ScreenScope
    fun providePresenter(userSession: UserSession, externalUtils: ExternalUtils, underArmourRepo: UnderArmourRepo, fitbitRepo: FitbitRepo, automatedGoalRepo: AutomatedGoalRepo): ManageAutomatedGoalPresenter =
            ManageAutomatedGoalPresenter(model,
                    userSession,
                    externalUtils,
                    underArmourRepo,
                    fitbitRepo,
                    automatedGoalRepo,
                    legacyModule)
}
