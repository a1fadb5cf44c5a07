/*
 * Dagger component for the agreement history screen. It is screen-scoped on the user component and
 * injects its fragment.
 */
package com.quanebex.app.ui.agreement

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(
    dependencies = [UserComponent::class],
    modules = [AgreementHistoryModule::class]
)
interface AgreementHistoryComponent {
    fun inject(fragment: AgreementHistoryFragment)
}
