/*
 * Dagger component that builds a screen-scoped graph on top of UserComponent and injects
 * PersonalInfoFragment.
 */
package com.quanebex.app.ui.personalinfo

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(dependencies = [UserComponent::class],
    modules = [(PersonalInfoModule::class)])
interface PersonalInfoComponent {
  fun inject(personalInfoFragment: PersonalInfoFragment)
}
