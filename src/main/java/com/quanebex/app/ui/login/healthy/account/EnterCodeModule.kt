/*
 * Supplies one EnterCodePresenter per screen scope, pairing the injected VerificationRepo with the
 * EnterCodeModel given to this module's constructor.
 */
package com.quanebex.app.ui.login.healthy.account

import com.quanebex.app.domain.VerificationRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class EnterCodeModule(private val enterCodeModel: EnterCodeModel){

    @ScreenScope
    @Provides
    fun provideEnterCodePresenter(verificationRepo: VerificationRepo)
            : EnterCodePresenter {
        return EnterCodePresenter(verificationRepo, enterCodeModel)
    }
}
