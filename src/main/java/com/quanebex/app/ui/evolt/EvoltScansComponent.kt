/*
 * Screen-scoped Dagger component injecting EvoltScansFragment using UserComponent bindings and
 * EvoltScansModule.
 */
package com.quanebex.app.ui.evolt

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(dependencies = [UserComponent::class],
        modules = [EvoltScansModule::class])
interface EvoltScansComponent {
    fun inject(fragment: EvoltScansFragment)
}
