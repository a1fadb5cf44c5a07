/*
 * Screen-scoped Dagger component that builds on UserComponent and ContactInfoModule to inject
 * ContactInfoFragment.
 */
package com.quanebex.app.ui.contactinfo

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(dependencies = [UserComponent::class], modules = [ContactInfoModule::class])
interface ContactInfoComponent {

    fun inject(fragment: ContactInfoFragment)
}
