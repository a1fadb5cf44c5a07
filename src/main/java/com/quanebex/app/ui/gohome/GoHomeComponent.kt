/*
 * Dagger component for the go-home screen: it takes user-level bindings from UserComponent and
 * injects GoHomeFragment.
 */
package com.quanebex.app.ui.gohome

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(modules = [GoHomeModule::class], dependencies = [UserComponent::class])
interface GoHomeComponent {
    fun inject(fragment: GoHomeFragment)
}
