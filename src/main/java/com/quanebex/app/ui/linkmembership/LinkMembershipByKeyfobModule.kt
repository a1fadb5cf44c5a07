/*
 * Dagger module that gives each screen-scoped component one presenter built around the injected
 * MembershipRepo.
 */
package com.quanebex.app.ui.linkmembership

import com.quanebex.app.domain.MembershipRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class LinkMembershipByKeyfobModule {

    @Provides
    @ScreenScope
    fun providePresenter(membershipRepo: MembershipRepo): LinkMembershipByKeyfobPresenter {
        return LinkMembershipByKeyfobPresenter(membershipRepo)
    }
}
