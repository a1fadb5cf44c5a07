/*
 * Dagger component that injects VerifyNameOrDobFragment within the screen scope, drawing its
 * bindings from UserComponent and VerifyNameOrDobModule.
 */
package com.quanebex.app.ui.login.healthy.account

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(dependencies = [UserComponent::class], modules = [VerifyNameOrDobModule::class])
interface VerifyNameOrDobComponent {
  fun inject(fragment: VerifyNameOrDobFragment)
}
