package com.quanebex.app.ui.relationships

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

/**
 * Dagger component for supplying objects necessary to use the
 * member relationships manager.
 */
@ScreenScope
@Component(
        dependencies = [UserComponent::class],
        modules = [RelationshipsManagerModule::class])

/**
 * UserComponent supplies UserSession and CoachRepo to the module's provider.
 */
interface RelationshipsManagerComponent {

    fun inject(fragment: RelationshipsManagerFragment)
}
