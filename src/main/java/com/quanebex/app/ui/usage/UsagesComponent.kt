/*
 * Dagger component for the usages screen, scoped per screen, depending on UserComponent and
 * injecting UsagesFragment.
 */
package com.quanebex.app.ui.usage

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(dependencies = arrayOf(UserComponent::class), modules = arrayOf(UsagesModule::class))
interface UsagesComponent {
    @Suppress("unused")
    fun inject(fragment: UsagesFragment)
}
