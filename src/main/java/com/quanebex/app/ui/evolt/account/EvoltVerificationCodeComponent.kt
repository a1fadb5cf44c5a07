/*
 * ScreenScope Dagger component that takes UserComponent's bindings and uses
 * EvoltVerificationCodeModule to build the verification code presenter.
 */
package com.quanebex.app.ui.evolt.account

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(dependencies = [UserComponent::class], modules = [EvoltVerificationCodeModule::class])
interface EvoltVerificationCodeComponent {
    fun inject(fragment: EvoltVerificationCodeFragment)
}
