/*
 * Dagger component at ScreenScope that draws on UserComponent and SendInviteModule to inject
 * SendInviteFragment.
 */
package com.quanebex.app.ui.sendinvite

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(dependencies = [UserComponent::class], modules = [SendInviteModule::class])
interface SendInviteComponent {
    fun inject(fragment: SendInviteFragment)
}
