/*
 * Screen-scoped Dagger component with no dependencies that injects CountdownFragment.
 */
package com.quanebex.app.ui.goworkouts

import com.quanebex.app.injection.ScreenScope
import dagger.Component

@ScreenScope
@Component(modules = [CountdownModule::class])
interface CountdownComponent {
    fun inject(fragment: CountdownFragment)
}
