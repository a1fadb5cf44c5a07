/*
 * Dagger module that binds the screen's EvoltAccountVerifyModel, given through its constructor,
 * into presenter creation.
 */
package com.quanebex.app.ui.evolt.account

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.EvoltRepo
import com.quanebex.app.domain.VerificationRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class EvoltVerificationCodeModule(private val model: EvoltAccountVerifyModel) {
    /**
     * One presenter per ScreenScope component, built from the graph's UserSession,
     * VerificationRepo and EvoltRepo plus the held model.
     */
    @ScreenScope
    @Provides
    fun providePresenter(userSession: UserSession, verificationRepo: VerificationRepo, evoltRepo: EvoltRepo): EvoltVerificationCodePresenter = EvoltVerificationCodePresenter(userSession, verificationRepo, evoltRepo, model)
}
