/*
 * Dagger component in screen scope that takes its dependencies from UserComponent, adds
 * ClubStaffModule and injects ClubStaffFragment.
 */
package com.quanebex.app.ui.relationships

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@Component(
    dependencies = [UserComponent::class],
    modules = [ClubStaffModule::class]
)
@ScreenScope
interface ClubStaffComponent {
    fun inject(fragment: ClubStaffFragment)
}
