/*
 * Dagger component for the Azure status dialog, screen-scoped and drawing its bindings from
 * UserComponent.
 */
package com.quanebex.app.ui.azure

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(
        dependencies = [UserComponent::class]
)
interface AzureComponent {
    fun inject(fragment: AzureDialogFragment)
}
