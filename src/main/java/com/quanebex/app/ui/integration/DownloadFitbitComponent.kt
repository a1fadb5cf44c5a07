/*
 * Screen-scoped Dagger component, built on the user component, that injects the Fitbit download
 * dialog.
 */
package com.quanebex.app.ui.integration

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(dependencies = [UserComponent::class])
interface DownloadFitbitComponent {
    fun inject(fragment: DownloadFitbitDialogFragment)
}
