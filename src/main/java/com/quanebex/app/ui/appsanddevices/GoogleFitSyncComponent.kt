/*
 * Screen-scoped Dagger component that injects GoogleFitSyncFragment using bindings from
 * UserComponent.
 */
package com.quanebex.app.ui.appsanddevices

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(dependencies = [UserComponent::class])
interface GoogleFitSyncComponent {
    fun inject(fragment: GoogleFitSyncFragment)
}
