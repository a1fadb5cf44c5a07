/*
 * Provides one CustomGroupsPresenter per screen scope, built from the client group repository and
 * the current user session.
 */
package com.quanebex.app.ui.clientgroups

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.ClientGroupRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class CustomGroupsModule {

    @Provides
    @ScreenScope
    fun providePresenter(repo: ClientGroupRepo,
                         userSession: UserSession): CustomGroupsPresenter {

        return CustomGroupsPresenter(repo, userSession)
    }
}
