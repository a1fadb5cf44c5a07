/*
 * Screen-scoped Dagger component that takes bindings from UserComponent and
 * PersonalDataIntakeModule to inject PersonalDataIntakeFragment.
 */
package com.quanebex.app.ui.deltaintake

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(
    modules = [PersonalDataIntakeModule::class],
    dependencies = [UserComponent::class]
)
interface PersonalDataIntakeComponent {
    fun inject(fragment: PersonalDataIntakeFragment)
}
