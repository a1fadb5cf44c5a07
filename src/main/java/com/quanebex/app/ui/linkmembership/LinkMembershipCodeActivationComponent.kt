/*
 * Dagger component at screen scope that uses UserComponent and LinkMembershipCodeActivationModule
 * to inject the code activation dialog fragment.
 */
package com.quanebex.app.ui.linkmembership

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@Component(
    dependencies = [UserComponent::class],
    modules = [LinkMembershipCodeActivationModule::class]
)
@ScreenScope
interface LinkMembershipCodeActivationComponent {

    fun inject(dialog: LinkMembershipCodeActivationDialogFragment)
}
