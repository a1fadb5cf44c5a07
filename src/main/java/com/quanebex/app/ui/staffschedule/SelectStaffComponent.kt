/*
 * Dagger component that injects SelectStaffFragment, built on UserComponent with SelectStaffModule
 * in screen scope.
 */
package com.quanebex.app.ui.staffschedule

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(
    dependencies = [UserComponent::class],
    modules = [
        SelectStaffModule::class
    ]
)
interface SelectStaffComponent {

    fun inject(fragment: SelectStaffFragment)
}
