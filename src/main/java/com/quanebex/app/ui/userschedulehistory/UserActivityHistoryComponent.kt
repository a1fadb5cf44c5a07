/*
 * Screen-scoped Dagger component that builds the history fragment's dependencies from
 * UserComponent and UserActivityHistoryModule, then injects them into the fragment.
 */
package com.quanebex.app.ui.userschedulehistory

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@Component(dependencies = [UserComponent::class], modules = [UserActivityHistoryModule::class])
@ScreenScope
interface UserActivityHistoryComponent {
    fun inject(fragment: UserActivityHistoryFragment)
}
