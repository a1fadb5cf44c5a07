/*
 * A screen-scoped Dagger component that injects RelinkMembershipFragment, using
 * RelinkMembershipModule and bindings from UserComponent.
 */
package com.quanebex.app.ui.login.healthy.account

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(
    dependencies = [UserComponent::class],
    modules = [RelinkMembershipModule::class]
)
interface RelinkMembershipComponent {
    fun inject(fragment: RelinkMembershipFragment)
}
