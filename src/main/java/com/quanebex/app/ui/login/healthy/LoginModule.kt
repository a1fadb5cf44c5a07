/*
 * Dagger module that creates one screen-scoped LoginPresenter, passing the constructor flag
 * through as the presenter's isOnlyLoginAction setting.
 */
package com.quanebex.app.ui.login.healthy

import android.content.SharedPreferences
import com.quanebex.app.analytics.Analytics
import com.quanebex.app.auth.LoginManager
import com.quanebex.app.domain.LoginRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class LoginModule(private val isOnlyLoginAction: Boolean) {
    /**
     * The argument order differs from this method's parameters: the presenter constructor takes
     * preferences before loginRepo.
     */
    @Provides
    @ScreenScope
    fun provideLoginPresenter(loginManager: LoginManager,
                              loginRepo: LoginRepo,
                              preferences: SharedPreferences,
                              analytics: Analytics)
            = LoginPresenter(loginManager, preferences, loginRepo, isOnlyLoginAction, analytics)
}
