/*
 * Dagger module that carries the screen's model and builds one presenter per screen scope, passing
 * in the club and login repositories that Dagger supplies.
 */
package com.quanebex.app.ui.login.healthy.prospect

import com.quanebex.app.domain.ClubRepo
import com.quanebex.app.domain.LoginRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class CreateProspectAccountModule(private val model: CreateProspectAccountModel) {
    @ScreenScope
    @Provides
    fun providePresenter(clubRepo: ClubRepo, loginRepo: LoginRepo): CreateProspectAccountPresenter{
        return CreateProspectAccountPresenter(model, clubRepo, loginRepo)
    }
}
