/*
 * Dagger component for the text-or-call screen that depends on UserComponent, uses
 * VerifyTextOrCallModule and injects its fragment in screen scope.
 */
package com.quanebex.app.ui.login.healthy.account

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@Component(dependencies = arrayOf(UserComponent::class), modules = arrayOf(VerifyTextOrCallModule::class))
@ScreenScope
interface VerifyTextOrCallComponent {
    fun inject(fragmet: VerifyTextOrCallFragment)
}
