/*
 * Supplies one screen-scoped PasswordPresenter per component, giving it the repo, analytics and
 * the optional email captured when this module was constructed.
 */
package com.quanebex.app.ui.login.healthy

import com.quanebex.app.analytics.Analytics
import com.quanebex.app.domain.LoginRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class PasswordModule(private val email: String?) {

    @Provides
    @ScreenScope
    fun providePasswordPresenter(loginRepo: LoginRepo, analytics: Analytics) = PasswordPresenter(loginRepo, analytics, email)
}
