/*
 * Provides the create-account presenter for the screen scope, combining the member passed in by
 * the fragment with repositories and analytics from the parent user component.
 */
package com.quanebex.app.ui.login.healthy.account

import com.quanebex.app.analytics.Analytics
import com.quanebex.app.domain.LoginRepo
import com.quanebex.app.domain.UserRepo
import com.quanebex.app.injection.ScreenScope

import dagger.Module
import dagger.Provides

@Module
class CreateAccountModule(private val member: MemberToCreate) {

    /**
     * Screen scope gives one presenter per screen component, so every injection into the fragment
     * gets the same instance.
     */
    @Provides
    @ScreenScope
    fun providePresenter(userRepo: UserRepo,
                         loginRepo: LoginRepo,
                         analytics: Analytics): CreateAccountPresenter {
        return CreateAccountPresenter(member, userRepo, loginRepo, analytics)
    }
}
