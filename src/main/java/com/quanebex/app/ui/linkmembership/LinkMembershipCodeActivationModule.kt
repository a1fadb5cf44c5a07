/*
 * Provides one presenter per screen scope, built from the membership repository.
 */
package com.quanebex.app.ui.linkmembership

import com.quanebex.app.domain.MembershipRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class LinkMembershipCodeActivationModule{
    @ScreenScope
    @Provides
    fun providePresenter(membershipRepo: MembershipRepo) = LinkMembershipCodeActivationPresenter(membershipRepo)
}
