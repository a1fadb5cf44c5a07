/*
 * Provides VerifyByEmailPresenter, built from a VerificationRepo. ScreenScope makes each component
 * instance hand out a single presenter.
 */
package com.quanebex.app.ui.login.healthy.account

import com.quanebex.app.domain.VerificationRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class VerifyByEmailModule {

    @Provides
    @ScreenScope
    fun providePresenter(
        verificationRepo: VerificationRepo
    ): VerifyByEmailPresenter =
        VerifyByEmailPresenter(verificationRepo)

}
