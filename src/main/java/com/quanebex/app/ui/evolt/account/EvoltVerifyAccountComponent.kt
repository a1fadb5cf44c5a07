/*
 * Dagger graph for the verify-account screen, built on UserComponent's bindings plus
 * EvoltVerifyAccountModule, scoped to one screen and injecting EvoltVerifyAccountFragment.
 */
package com.quanebex.app.ui.evolt.account

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent

import dagger.Component

@ScreenScope
@Component(dependencies = [UserComponent::class], modules = [EvoltVerifyAccountModule::class])
interface EvoltVerifyAccountComponent {
    fun inject(fragment: EvoltVerifyAccountFragment)
}
