/*
 * Screen-scoped Dagger graph that builds on the user component and the presenter module to inject
 * the fragment.
 */
package com.quanebex.app.ui.login.healthy.prospect

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(dependencies = [UserComponent::class], modules = [ChooseClubModule::class])
interface ChooseClubComponent {

    fun inject(fragment: ChooseClubFragment)
}
