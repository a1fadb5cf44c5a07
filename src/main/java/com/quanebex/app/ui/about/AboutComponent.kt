/*
 * A screen-scoped Dagger component that takes its bindings from UserComponent and injects
 * AboutFragment.
 */
package com.quanebex.app.ui.about

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(dependencies = [UserComponent::class])
interface AboutComponent {

    fun inject(fragment: AboutFragment)
}
