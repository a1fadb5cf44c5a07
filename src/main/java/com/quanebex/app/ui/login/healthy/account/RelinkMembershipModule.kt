/*
 * Dagger module that feeds the screen's model into a screen-scoped presenter, so one component
 * instance keeps one presenter; UserSession and MembershipRepo come from the rest of the graph.
 */
package com.quanebex.app.ui.login.healthy.account

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.MembershipRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class RelinkMembershipModule(private val model: RelinkMembershipModel){

	@ScreenScope
	@Provides
	fun providePresenter(userSession: UserSession, membershipRepo: MembershipRepo):
			RelinkMembershipPresenter {
		return RelinkMembershipPresenter(userSession, membershipRepo, model)
	}
}
