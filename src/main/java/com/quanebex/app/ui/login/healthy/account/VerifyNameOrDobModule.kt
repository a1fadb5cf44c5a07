/*
 * Supplies a screen-scoped VerifyNameOrDobPresenter built from the injected VerificationRepo plus
 * the keyfob and mode passed to this module's constructor, so each component instance shares one
 * presenter.
 */
package com.quanebex.app.ui.login.healthy.account

import com.quanebex.app.domain.VerificationRepo
import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.ui.login.healthy.VerifyUserMode
import dagger.Module
import dagger.Provides

@Module
class VerifyNameOrDobModule(
  private val keyfob: String,
  private val verifyUserMode: VerifyUserMode,
) {
  @ScreenScope
  @Provides
  fun providePresenter(verificationRepo: VerificationRepo) = VerifyNameOrDobPresenter(verificationRepo, keyfob, verifyUserMode)
}
