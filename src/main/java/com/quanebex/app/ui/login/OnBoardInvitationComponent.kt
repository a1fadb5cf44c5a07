/*
 * Dagger component for the invitation screen, built on UserComponent and scoped to ScreenScope.
 */
package com.quanebex.app.ui.login

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@Component(
    modules = [OnBoardInvitationModule::class], dependencies = [UserComponent::class]
)
@ScreenScope
interface OnBoardInvitationComponent {
  fun inject(fragment: OnBoardInvitationFragment)
}
