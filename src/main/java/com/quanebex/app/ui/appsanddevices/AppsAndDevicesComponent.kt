/*
 * Declares the screen-scoped Dagger component for the apps-and-devices screens; it builds on the
 * user component and injects the list fragment and both integration fragments.
 */
package com.quanebex.app.ui.appsanddevices

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(
    modules = [AppsAndDevicesModule::class],
    dependencies = [UserComponent::class]
)
interface AppsAndDevicesComponent {

    fun injectAppsAndDevicesFragment(fragment: AppsAndDevicesFragment)

    fun injectUnderArmourIntegrationFragment(fragment: UnderArmourIntegrationFragment)

    fun injectFitbitIntegrationFragment(fragment: FitbitIntegrationFragment)
}
