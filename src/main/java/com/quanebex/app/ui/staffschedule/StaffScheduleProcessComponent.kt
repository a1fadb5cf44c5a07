/*
 * Screen-scoped Dagger component that adds the process module to the user component's bindings in
 * order to inject the fragment.
 */
package com.quanebex.app.ui.staffschedule

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(
      dependencies = [UserComponent::class],
      modules = [StaffScheduleProcessModule::class]
)
interface StaffScheduleProcessComponent {
  fun inject(fragment: StaffScheduleProcessFragment)
}
