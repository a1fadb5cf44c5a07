/*
 * Dagger module that builds the create-group presenter. It combines the user session and
 * repositories from the dependency graph with a CreateGroupModel passed in when the module is
 * constructed.
 */
package com.quanebex.app.ui.clientgroups

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.ClientGroupRepo
import com.quanebex.app.domain.ClientsRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class CreateCustomGroupModule(private val createGroupModel: CreateGroupModel) {
    /**
     * Each screen scope gets one presenter, and every presenter built by this module receives the
     * same model instance.
     */
    @ScreenScope
    @Provides
    fun provideCreateCustomGroupPresenter(
        userSession: UserSession,
        clientsRepo: ClientsRepo,
        groupRepo: ClientGroupRepo,
    ): CreateCustomGroupPresenter {
        return CreateCustomGroupPresenter(userSession, clientsRepo, groupRepo, createGroupModel)
    }
}
