/*
 * Screen-scoped Dagger component that injects CreateCustomGroupFragment from UserComponent and the
 * module.
 */
package com.quanebex.app.ui.clientgroups

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(dependencies = [UserComponent::class], modules = [CreateCustomGroupModule::class])
interface CreateCustomGroupComponent {
    fun inject(fragment: CreateCustomGroupFragment)
}
