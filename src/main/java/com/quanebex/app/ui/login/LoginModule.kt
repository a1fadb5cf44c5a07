/*
 * Dagger module that builds the login presenter once per screen scope. It passes along the flag
 * set when the dedicated login intent action opened the screen.
 */
package com.quanebex.app.ui.login

import android.content.SharedPreferences
import com.quanebex.app.analytics.Analytics
import com.quanebex.app.auth.LoginManager
import com.quanebex.app.domain.LoginRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class LoginModule(private val isOnlyLoginAction: Boolean) {
    @ScreenScope
    @Provides
    fun providePresenter(
            loginManager: LoginManager, loginRepo: LoginRepo, preferences: SharedPreferences,
            analytics: Analytics
    ): LoginPresenter {
        // Argument order differs from the parameter list: preferences comes before loginRepo.
        return LoginPresenter(loginManager, preferences, loginRepo, isOnlyLoginAction, analytics)
    }

}
