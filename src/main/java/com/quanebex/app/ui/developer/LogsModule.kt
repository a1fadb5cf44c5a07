/*
 * Supplies one LogsPresenter per screen scope for Dagger to inject.
 */
package com.quanebex.app.ui.developer

import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class LogsModule {
    @ScreenScope
    @Provides
    fun providePresenter(): LogsPresenter {
        return LogsPresenter()
    }
}
