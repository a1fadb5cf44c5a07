/*
 * Carries the CountdownModel from fragment arguments into the graph so the screen-scoped presenter
 * is built with it.
 */
package com.quanebex.app.ui.goworkouts

import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class CountdownModule(private val model: CountdownModel) {
    @ScreenScope
    @Provides
    fun providePresenter(): CountdownPresenter {
        return CountdownPresenter(model)
    }
}
