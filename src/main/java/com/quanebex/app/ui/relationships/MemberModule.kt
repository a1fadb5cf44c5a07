/*
 * Dagger module that passes the member and manage model given to its constructor, plus a
 * UserSession and CoachRepo from the graph, into one MemberDetailsPresenter per screen scope.
 */
package com.quanebex.app.ui.relationships

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.ClubMember
import com.quanebex.app.domain.CoachRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

/**
 * Dagger module for supplying objects necessary to use the
 * member details screen.
 */
@Module
class MemberModule(
    private val model: MemberManageModel,
    private val clubMember: ClubMember
) {

    @Provides
    @ScreenScope
    fun provideMemberDetailsPresenter(
        userSession: UserSession,
        coachRepo: CoachRepo
    ): MemberDetailsPresenter {
        return MemberDetailsPresenter(userSession, model, clubMember, coachRepo)
    }
}
