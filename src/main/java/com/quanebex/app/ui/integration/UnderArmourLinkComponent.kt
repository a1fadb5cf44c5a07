/*
 * Screen-scoped Dagger component that takes its bindings from UserComponent and injects
 * UnderArmourLinkActivity.
 */
package com.quanebex.app.ui.integration

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(dependencies = [UserComponent::class])
interface UnderArmourLinkComponent {
    fun inject(fragment: UnderArmourLinkActivity)
}
