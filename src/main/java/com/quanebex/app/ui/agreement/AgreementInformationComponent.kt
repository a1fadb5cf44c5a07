/*
 * Screen-scoped Dagger component for the agreement information screen that builds on UserComponent
 * and AgreementInformationModule and injects AgreementInformationFragment.
 */
package com.quanebex.app.ui.agreement

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(
        dependencies = [UserComponent::class],
        modules = [
            AgreementInformationModule::class
        ])
interface AgreementInformationComponent {
    fun inject(fragment: AgreementInformationFragment)
}
