/*
 * Dagger component for the email-verification screen: it takes parent bindings from UserComponent,
 * adds the screen-scoped ones from VerifyByEmailModule and fills the fragment's injected fields.
 */
package com.quanebex.app.ui.login.healthy.account

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@Component(
    dependencies = [UserComponent::class],
    modules = [VerifyByEmailModule::class]
)
@ScreenScope
interface VerifyByEmailComponent {
    fun inject(fragment: VerifyByEmailFragment)
}
