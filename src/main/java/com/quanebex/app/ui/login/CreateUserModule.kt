/*
 * Dagger module that keeps the CreateUserModel it is built with and passes it, with injected
 * repositories and analytics, into a CreateUserPresenter.
 */
package com.quanebex.app.ui.login

import com.quanebex.app.analytics.Analytics
import com.quanebex.app.domain.LoginRepo
import com.quanebex.app.domain.UserRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class CreateUserModule(private val createUserModel: CreateUserModel) {

    /**
     * Scoped so a ScreenScope component builds a single presenter instance.
     */
    @ScreenScope
    @Provides
    fun providePresenter(
        userRepo: UserRepo,
        loginRepo: LoginRepo,
        analytics: Analytics
    ): CreateUserPresenter =
        CreateUserPresenter(createUserModel = createUserModel,
            userRepo = userRepo,
            loginRepo = loginRepo,
            analytics = analytics)

}
