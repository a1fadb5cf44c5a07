/*
 * Dagger module that builds the screen's presenter from the agreement repository, user session and
 * club repository supplied by the parent user component.
 */
package com.quanebex.app.ui.agreement

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.AgreementRepo
import com.quanebex.app.domain.ClubRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class AgreementInformationModule {
    /**
     * ScreenScope keeps one presenter per built component.
     */
    @ScreenScope
    @Provides
    fun providePresenter(repo: AgreementRepo,
                         userSession: UserSession,
                         clubRepo: ClubRepo): AgreementInformationPresenter =
        AgreementInformationPresenter(repo,
            userSession,
            clubRepo)
}
