/*
 * Dagger component, scoped to one screen, that injects AppFeedbackFragment from AppFeedbackModule
 * plus the user component's bindings.
 */
package com.quanebex.app.ui.appsupport

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent

import dagger.Component

@ScreenScope
@Component(modules = [AppFeedbackModule::class], dependencies = [UserComponent::class])
interface AppFeedbackComponent {
    fun inject(fragment: AppFeedbackFragment)
}
