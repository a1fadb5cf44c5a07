/*
 * Screen-scoped Dagger component that takes user-level bindings from UserComponent and injects
 * EvoltScanResultsFragment with the presenter from EvoltScanResultsModule.
 */
package com.quanebex.app.ui.evolt

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(dependencies = [UserComponent::class],
        modules = [EvoltScanResultsModule::class])
interface EvoltScanResultsComponent {
    fun inject(fragment: EvoltScanResultsFragment)
}
