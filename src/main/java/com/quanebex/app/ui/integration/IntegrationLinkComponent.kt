/*
 * Screen-scoped Dagger component on the user component that injects the base link activity's
 * fields, such as userSession.
 */
package com.quanebex.app.ui.integration

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(dependencies = [UserComponent::class])
interface IntegrationLinkComponent {
    fun inject(fragment: IntegrationLinkActivity)
}
