/*
 * Supplies the developer screen's presenter to Dagger, built from the Environment, UserSession and
 * LoginRepo found in the graph.
 */
package com.quanebex.app.ui.developer

import com.quanebex.app.Environment
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.LoginRepo
import com.quanebex.app.injection.ScreenScope

import dagger.Module
import dagger.Provides

@Module
class DeveloperModule {

  /**
   * ScreenScope keeps one presenter for each component instance, so every injection through that
   * component gets the same presenter.
   */
  @Provides @ScreenScope fun providePresenter(environment: Environment,
      userSession: UserSession, loginRepo: LoginRepo): DeveloperPresenter {
    return DeveloperPresenter(environment, userSession, loginRepo)
  }

}
