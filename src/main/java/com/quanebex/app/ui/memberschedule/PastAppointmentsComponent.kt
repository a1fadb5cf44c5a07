/*
 * Screen-scoped Dagger component that combines UserComponent's bindings with
 * PastAppointmentsModule to inject PastAppointmentsFragment.
 */
package com.quanebex.app.ui.memberschedule

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(dependencies = arrayOf(UserComponent::class), modules = arrayOf(PastAppointmentsModule::class))
interface PastAppointmentsComponent {
    fun inject(fragment: PastAppointmentsFragment)
}
