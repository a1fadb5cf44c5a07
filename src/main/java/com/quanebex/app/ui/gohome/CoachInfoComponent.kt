/*
 * Dagger component in screen scope that draws on UserComponent's bindings plus CoachInfoModule to
 * inject a CoachInfoFragment.
 */
package com.quanebex.app.ui.gohome

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(dependencies = [UserComponent::class], modules = [CoachInfoModule::class])
interface CoachInfoComponent {
    fun inject(fragment: CoachInfoFragment)
}
