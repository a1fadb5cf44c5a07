/*
 * Screen-scoped Dagger component that takes the user component's bindings and the selection module
 * to inject the training selection fragment.
 */
package com.quanebex.app.ui.selecttraining

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(
        dependencies = [UserComponent::class],
        modules = [SelectTrainingModule::class]
)

interface SelectTrainingComponent {
    fun inject(fragment: SelectTrainingFragment)
}
