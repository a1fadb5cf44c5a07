/*
 * A Dagger module that supplies this screen's presenter. Because of @ScreenScope, each screen
 * component creates one presenter and reuses it for every injection.
 */
package com.quanebex.app.ui.selecttraining

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.UserSettingsRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class SelectTrainingWebManagerModule {

    @ScreenScope
    @Provides
    fun providePresenter(
        userSession: UserSession,
        userSettingsRepo: UserSettingsRepo
    ): SelectTrainingWebManagerPresenter {
        return SelectTrainingWebManagerPresenter(userSession, userSettingsRepo)
    }
}
