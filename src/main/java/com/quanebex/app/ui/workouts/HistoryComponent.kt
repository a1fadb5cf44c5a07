/*
 * Screen-scoped Dagger component that injects HistoryFragment using bindings from UserComponent
 * and HistoryModule.
 */
package com.quanebex.app.ui.workouts

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(dependencies = [UserComponent::class], modules = [HistoryModule::class])
interface HistoryComponent {

    fun inject(f: HistoryFragment)
}
