/*
 * Supplies the presenter, built from the injected session and repository plus the dialog model
 * given to this module's constructor; ScreenScope keeps one presenter per component.
 */
package com.quanebex.app.ui.deltasettings.dialog

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.DeltaIntakeRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

/**
 * Dagger module that will deliver presenter.
 */
@Module
class SettingsDialogModule(private val settingsDialogModel: SettingsDialogModel) {


    @Provides
    @ScreenScope
    fun providePresenter(userSession: UserSession, deltaIntakeRepo: DeltaIntakeRepo): SettingsDialogPresenter = SettingsDialogPresenter(userSession, deltaIntakeRepo, settingsDialogModel)
}
