/*
 * Builds the screen-scoped Dagger graph for the settings dialog from UserComponent and
 * SettingsDialogModule, and injects the session and presenter into the fragment.
 */
package com.quanebex.app.ui.deltasettings.dialog

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

/**
 * Dagger component for [SettingsDialogFragment] and [SettingsDialogPresenter].
 */
@ScreenScope
@Component(
    dependencies = [UserComponent::class],
    modules = [SettingsDialogModule::class]
)
interface SettingsDialogComponent {

    fun inject(settingsDialogFragment: SettingsDialogFragment)
}
