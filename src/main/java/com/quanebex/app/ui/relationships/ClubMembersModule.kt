/*
 * Dagger module that builds the members presenter from the user session and the member and coach
 * repositories.
 */
package com.quanebex.app.ui.relationships

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.CoachRepo
import com.quanebex.app.domain.MemberRepo
import com.quanebex.app.injection.ScreenScope

import dagger.Module
import dagger.Provides

@Module
class ClubMembersModule {

    /**
     * Screen scope means one presenter for each component instance.
     */
    @ScreenScope
    @Provides
    fun providePresenter(userSession: UserSession,
                         memberRepo: MemberRepo,
                         coachRepo: CoachRepo) : ClubMembersPresenter {
        return ClubMembersPresenter(userSession, memberRepo, coachRepo)
    }
}
