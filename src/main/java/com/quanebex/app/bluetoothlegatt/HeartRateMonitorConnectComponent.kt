/*
 * Dagger component, scoped per screen, that injects the connect fragment using UserComponent's
 * bindings and HeartRateMonitorConnectModule.
 */
package com.quanebex.app.bluetoothlegatt

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(dependencies = [UserComponent::class], modules = [HeartRateMonitorConnectModule::class])
interface HeartRateMonitorConnectComponent {
    fun inject(fragment: HeartRateMonitorConnectFragment)
}
