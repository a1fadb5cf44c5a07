/*
 * Dagger module that creates one presenter per screen scope, passing it the repository from the
 * graph and the phone number given to this module.
 */
package com.quanebex.app.ui.login.healthy.account

import com.quanebex.app.domain.VerificationRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class VerifyTextOrCallModule(private val phoneNumber: String) {

    @ScreenScope
    @Provides
    fun providePresenter(
        verificationRepo: VerificationRepo
    ): VerifyTextOrCallPresenter {
        return VerifyTextOrCallPresenter(verificationRepo, phoneNumber)
    }
}
