/*
 * Dagger component that injects FreePassFragment, using bindings from FreePassModule and
 * UserComponent.
 */
package com.quanebex.app.ui.club.freepass

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent

import dagger.Component

@ScreenScope
@Component(
        modules = [FreePassModule::class],
        dependencies = [UserComponent::class]
)
interface FreePassComponent {
    fun inject(fragment: FreePassFragment)
}
