/*
 * Supplies ContactInfoPresenter once per screen-scoped component. Dagger resolves the repositories
 * and session from the component graph.
 */
package com.quanebex.app.ui.contactinfo

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.CountryRepo
import com.quanebex.app.domain.MembershipRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class ContactInfoModule {

    @ScreenScope
    @Provides
    fun providePresenter(countryRepo: CountryRepo, membershipRepo: MembershipRepo, userSession: UserSession)
            = ContactInfoPresenter(countryRepo, membershipRepo, userSession)
}
