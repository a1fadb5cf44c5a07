/*
 * Provides one presenter per screen scope, built from the club repository that the parent graph
 * supplies.
 */
package com.quanebex.app.ui.login.healthy.prospect

import com.quanebex.app.domain.ClubRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class ChooseClubModule {

    @ScreenScope
    @Provides
    fun providePresenter(clubRepo: ClubRepo) = ChooseClubPresenter(clubRepo)
}
