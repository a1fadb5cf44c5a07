/*
 * Screen-scoped Dagger component that injects CreateAccountFragment from CreateAccountModule plus
 * the bindings UserComponent exposes.
 */
package com.quanebex.app.ui.login.healthy.account

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(
    modules = [CreateAccountModule::class],
    dependencies = [UserComponent::class]
)
interface CreateAccountComponent {
    fun inject(fragment: CreateAccountFragment)
}
