package com.quanebex.app.ui.login.healthy

import com.quanebex.app.domain.DeprecationRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class WelcomeModule {
    /**
     * ScreenScope gives one WelcomePresenter per component instance, shared by every injection
     * from that component.
     */
    @Provides
    @ScreenScope
    fun providePresenter(deprecationRepo: DeprecationRepo): WelcomePresenter {
        return WelcomePresenter(deprecationRepo)
    }
}
