/*
 * Screen-scoped Dagger component that builds on the user component and
 * SelectTrainingWebManagerModule to inject SelectTrainingWebManagerFragment.
 */
package com.quanebex.app.ui.selecttraining

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(
        dependencies = [UserComponent::class],
        modules = [SelectTrainingWebManagerModule::class]
)

interface SelectTrainingWebManagerComponent {
    fun inject(fragment: SelectTrainingWebManagerFragment)
}
