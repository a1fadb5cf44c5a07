/*
 * Dagger component for the equipment dialog: it takes user-level bindings from UserComponent and
 * injects EquipmentDialogFragment.
 */
package com.quanebex.app.ui.deltaintake.dialog

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@Component(
  modules = [EquipmentDialogModule::class],
  dependencies = [UserComponent::class]
)
@ScreenScope
interface EquipmentDialogComponent {
  fun inject(fragment: EquipmentDialogFragment)
}
