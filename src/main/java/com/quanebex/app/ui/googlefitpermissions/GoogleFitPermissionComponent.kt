/*
 * Screen-scoped Dagger component that injects GoogleFitPermissionFragment from
 * GoogleFitPermissionModule plus bindings exposed by UserComponent.
 */
package com.quanebex.app.ui.googlefitpermissions

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(modules = [GoogleFitPermissionModule::class], dependencies = [UserComponent::class])
interface GoogleFitPermissionComponent {
    fun inject(fragment: GoogleFitPermissionFragment)
}
