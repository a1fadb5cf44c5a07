/*
 * Dagger component that injects the experience-level intake fragment, using its module's bindings
 * and those of the user component within screen scope.
 */
package com.quanebex.app.ui.deltaintake

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent

import dagger.Component

@ScreenScope
@Component(modules = [ExperienceDataIntakeModule::class], dependencies = [UserComponent::class])
interface ExperienceDataIntakeComponent {
    fun inject(experienceDataIntakeFragment: ExperienceLevelDataIntakeFragment)
}
