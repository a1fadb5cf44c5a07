/*
 * Screen-scoped Dagger component on the user component that injects the Fitbit link activity's own
 * fields.
 */
package com.quanebex.app.ui.integration

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(dependencies = [UserComponent::class])
interface FitbitLinkComponent {
    fun inject(fragment: FitbitLinkActivity)
}
