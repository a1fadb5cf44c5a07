/*
 * Screen-scoped Dagger component that draws on UserComponent and the prospect module to inject the
 * account-creation fragment.
 */
package com.quanebex.app.ui.login.healthy.prospect

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(
    dependencies = [UserComponent::class],
    modules = [CreateProspectAccountModule::class]
)
interface CreateProspectAccountComponent {
    fun inject(fragment: CreateProspectAccountFragment)
}
