/*
 * Dagger module that provides the screen-scoped agreement history presenter, built with the
 * repository and the user handed in by the fragment.
 */
package com.quanebex.app.ui.agreement

import com.quanebex.app.api.models.User
import com.quanebex.app.domain.AgreementRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class AgreementHistoryModule(
        private val user: User
) {

    @Provides @ScreenScope
    fun providePresenter(repo: AgreementRepo): AgreementHistoryPresenter {
        return AgreementHistoryPresenter(repo, user)
    }

}
