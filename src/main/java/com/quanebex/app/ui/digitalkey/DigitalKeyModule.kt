/*
 * Dagger module that gives each screen scope one DigitalKeyPresenter, built from the
 * DigitalKeyRepo and SharedPreferences available in the graph.
 */
package com.quanebex.app.ui.digitalkey

import android.content.SharedPreferences
import com.quanebex.app.domain.DigitalKeyRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class DigitalKeyModule {
    @ScreenScope
    @Provides
    fun providePresenter(
            digitalKeyRepo: DigitalKeyRepo,
            preferences: SharedPreferences
    ) = DigitalKeyPresenter(digitalKeyRepo, preferences)

}
