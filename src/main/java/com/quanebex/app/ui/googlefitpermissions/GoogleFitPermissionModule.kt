/*
 * Provides the screen-scoped presenter. SharedPreferences is not bound here, so it must come from
 * the component graph, which depends on UserComponent.
 */
package com.quanebex.app.ui.googlefitpermissions

import android.content.SharedPreferences
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class GoogleFitPermissionModule {
    @ScreenScope
    @Provides
    fun providePresenter(sharedPreferences: SharedPreferences): GoogleFitPermissionPresenter {
        return GoogleFitPermissionPresenter(sharedPreferences)
    }
}
