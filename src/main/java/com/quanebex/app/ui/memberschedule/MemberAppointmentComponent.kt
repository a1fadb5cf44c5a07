/*
 * Screen-scoped Dagger component that takes bindings from UserComponent and
 * MemberAppointmentModule to inject MemberAppointmentFragment.
 */
package com.quanebex.app.ui.memberschedule

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(modules = [MemberAppointmentModule::class],
        dependencies = [UserComponent::class])
interface MemberAppointmentComponent {
    fun inject(fragment: MemberAppointmentFragment)
}
