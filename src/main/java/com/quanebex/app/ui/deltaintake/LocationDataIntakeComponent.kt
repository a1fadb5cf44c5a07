/*
 * Declares the screen-scoped Dagger component that injects the location fragment, using bindings
 * from UserComponent and its module.
 */
package com.quanebex.app.ui.deltaintake

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(
    dependencies = [UserComponent::class],
    modules = [LocationDataIntakeModule::class]
)
interface LocationDataIntakeComponent {
    fun inject(fragment: LocationDataIntakeFragment)
}
