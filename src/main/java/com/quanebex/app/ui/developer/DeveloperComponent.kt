/*
 * Screen-scoped Dagger component that injects DeveloperModule's bindings, with UserComponent as
 * its dependency, into DeveloperFragment.
 */
package com.quanebex.app.ui.developer

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent

import dagger.Component

@ScreenScope
@Component(dependencies= arrayOf(UserComponent::class), modules = arrayOf(DeveloperModule::class))
interface DeveloperComponent {

  fun inject(fragment: DeveloperFragment)
}
