/*
 * Dagger component within ScreenScope that injects SettingsDeltaIntakeFragment, using
 * SettingsDeltaIntakeModule plus bindings exposed by UserComponent.
 */
package com.quanebex.app.ui.deltasettings

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(
    modules = [SettingsDeltaIntakeModule::class],
    dependencies = [UserComponent::class]
)
interface SettingsDeltaIntakeComponent {
    fun inject(fragment: SettingsDeltaIntakeFragment)
}
