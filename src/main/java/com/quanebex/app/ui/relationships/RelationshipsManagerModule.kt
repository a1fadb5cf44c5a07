/*
 * Dagger module that passes the MemberManageCompleteModel given at construction, with a
 * UserSession and CoachRepo from the graph, into one RelationshipsManagerPresenter per screen
 * scope.
 */
package com.quanebex.app.ui.relationships

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.CoachRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

/**
 * Dagger module for supplying objects necessary to use the
 * member relationships manager.
 */
@Module
class RelationshipsManagerModule(
    private val model: MemberManageCompleteModel) {

    @Provides
    @ScreenScope
    fun providePresenter(userSession: UserSession, coachRepo: CoachRepo
    ): RelationshipsManagerPresenter {
        // Named arguments map the module's model onto the presenter's memberManageData parameter.
        return RelationshipsManagerPresenter(
            userSession = userSession, memberManageData = model, coachRepo = coachRepo)
    }
}
