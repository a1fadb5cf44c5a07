/*
 * Dagger component that injects MemberDetailsFragment at screen scope, using MemberModule and
 * UserComponent's bindings.
 */
package com.quanebex.app.ui.relationships

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(
    dependencies = [UserComponent::class],
    modules = [MemberModule::class]
)
interface MemberComponent {

    fun inject(fragment: MemberDetailsFragment)
}
