/*
 * Provides one LinkMembershipByEmailPresenter per screen scope, built from MembershipRepo. Within
 * that component the fragment always receives this same presenter instance.
 */
package com.quanebex.app.ui.linkmembership

import com.quanebex.app.domain.MembershipRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class LinkMembershipByEmailModule {

    @Provides
    @ScreenScope
    fun providePresenter(membershipRepo: MembershipRepo)
            : LinkMembershipByEmailPresenter {
        return LinkMembershipByEmailPresenter(membershipRepo)
    }

}
