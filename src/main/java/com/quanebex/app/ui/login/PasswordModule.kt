/*
 * Dagger module providing one screen-scoped PasswordPresenter per component, built from the
 * LoginRepo and Analytics that the component graph supplies.
 */
package com.quanebex.app.ui.login

import com.quanebex.app.analytics.Analytics
import com.quanebex.app.domain.LoginRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class PasswordModule {

  @Provides @ScreenScope
  fun providePasswordPresenter(loginRepo: LoginRepo, analytics: Analytics): PasswordPresenter =
      PasswordPresenter(loginRepo, analytics)
}
