/*
 * Screen-scoped Dagger component that builds on UserComponent to inject AppInvitationFragment.
 */
package com.quanebex.app.ui.login.healthy

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(dependencies = [(UserComponent::class)], modules = [(AppInvitationModule::class)])
interface AppInvitationComponent {
    fun inject(fragment: AppInvitationFragment)
}
