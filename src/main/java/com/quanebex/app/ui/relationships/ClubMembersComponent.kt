/*
 * Screen-scoped Dagger component that adds the screen module to the user component's bindings and
 * injects the members fragment.
 */
package com.quanebex.app.ui.relationships

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent

import dagger.Component

@ScreenScope
@Component(dependencies = [UserComponent::class], modules = [ClubMembersModule::class])
interface ClubMembersComponent {
    fun inject(fragment: ClubMembersFragment)
}
