/*
 * Dagger component for the agreement document screen. It is screen-scoped, depends on the user
 * component and injects the fragment.
 */
package com.quanebex.app.ui.agreement

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(
    dependencies = [UserComponent::class],
    modules = [AgreementDocumentModule::class]
)
interface AgreementDocumentComponent {
    fun inject(fragment: AgreementDocumentFragment)
}
