/*
 * Screen-scoped Dagger component that takes bindings from UserComponent and
 * LinkMembershipByKeyfobModule and injects them into LinkMembershipByKeyfobFragment.
 */
package com.quanebex.app.ui.linkmembership

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(
    dependencies = [UserComponent::class],
    modules = [LinkMembershipByKeyfobModule::class]
)
interface LinkMembershipByKeyfobComponent {

    fun inject(fragment: LinkMembershipByKeyfobFragment)

}
