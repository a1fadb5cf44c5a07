/*
 * Screen-scoped Dagger component that injects LogsModule's bindings, with UserComponent as its
 * dependency, into LogsFragment.
 */
package com.quanebex.app.ui.developer

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent

@ScreenScope
@dagger.Component(dependencies = arrayOf(UserComponent::class), modules = arrayOf(LogsModule::class))
interface LogsComponent {

  fun inject(fragment: LogsFragment)
}
