/*
 * Screen-scoped Dagger component that combines UserComponent bindings with
 * LinkMembershipByEmailModule to inject LinkMembershipByEmailFragment.
 */
package com.quanebex.app.ui.linkmembership

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(dependencies = [UserComponent::class], modules = [LinkMembershipByEmailModule::class])
interface LinkMembershipByEmailComponent {

    fun inject(fragment: LinkMembershipByEmailFragment)

}
