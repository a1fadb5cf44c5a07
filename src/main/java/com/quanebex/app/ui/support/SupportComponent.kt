/*
 * Screen-scoped Dagger component, built on UserComponent, that fills SupportFragment's injected
 * fields.
 */
package com.quanebex.app.ui.support

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(dependencies = [UserComponent::class])
interface SupportComponent {

    /**
     * Inject support fragment
     */

    fun inject(fragment: SupportFragment)
}
