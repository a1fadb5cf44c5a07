/*
 * Provides one ScreenScope SendInvitePresenter, built from the Client handed to this module and an
 * InvitationRepo that Dagger supplies.
 */
package com.quanebex.app.ui.sendinvite

import com.quanebex.app.api.models.Client
import com.quanebex.app.domain.InvitationRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class SendInviteModule(private val client: Client) {
    @Provides @ScreenScope
    fun providePresenter(invitationRepo: InvitationRepo): SendInvitePresenter {
        return SendInvitePresenter(client, invitationRepo)
    }
}
