/*
 * Tells Dagger how to build the free-pass presenter from the injected repository and analytics,
 * sharing one instance per ScreenScope component.
 */
package com.quanebex.app.ui.club.freepass

import com.quanebex.app.analytics.Analytics
import com.quanebex.app.domain.ClubRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class FreePassModule {

    @ScreenScope
    @Provides
    fun providePresenter(clubRepo: ClubRepo, analytics: Analytics): FreePassPresenter {
        return FreePassPresenter(clubRepo, analytics)
    }

}
