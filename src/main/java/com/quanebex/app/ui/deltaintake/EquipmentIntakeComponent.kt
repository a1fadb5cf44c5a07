/*
 * Dagger component for the equipment intake screen; it injects the fragment using UserComponent
 * bindings and EquipmentIntakeModule.
 */
package com.quanebex.app.ui.deltaintake

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent

import dagger.Component

@ScreenScope
@Component(
    dependencies = [UserComponent::class],
    modules = [EquipmentIntakeModule::class])
interface EquipmentIntakeComponent {

    fun inject(fragment: EquipmentIntakeFragment)
}
