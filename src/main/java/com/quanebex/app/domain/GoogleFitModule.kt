/*
 * Dagger module providing one GoogleFitWrapper per user scope, built from the app and analytics
 * and reused within that scope.
 */
package com.quanebex.app.domain

import com.quanebex.app.App
import com.quanebex.app.analytics.Analytics
import com.quanebex.app.googlefit.GoogleFitWrapper
import com.quanebex.app.injection.UserScope
import dagger.Module
import dagger.Provides

@Module
class GoogleFitModule {

    @Provides
    @UserScope
    fun provideGoogleFitWrapper(app: App, analytics: Analytics): GoogleFitWrapper =
        GoogleFitWrapper(app, analytics)

}
