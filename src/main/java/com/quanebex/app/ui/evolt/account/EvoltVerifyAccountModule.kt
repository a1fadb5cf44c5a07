/*
 * Dagger module that builds the account verification presenter from the injected user session and
 * verification repository, one instance per screen scope.
 */
package com.quanebex.app.ui.evolt.account

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.VerificationRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class EvoltVerifyAccountModule {
    @Provides
    @ScreenScope
    fun providePresenter(userSession: UserSession, verificationRepo: VerificationRepo): EvoltVerifyAccountPresenter {
        return EvoltVerifyAccountPresenter(userSession, verificationRepo)
    }
}
