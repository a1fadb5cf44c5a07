/*
 * Dagger module that builds the HeartRateConnectionManager from the app, the stored
 * preferred-device repository and analytics.
 */
package com.quanebex.app.domain

import com.quanebex.app.App
import com.quanebex.app.analytics.Analytics
import com.quanebex.app.bluetoothlegatt.HeartRateConnectionManager
import com.quanebex.app.injection.UserScope
import dagger.Module
import dagger.Provides

@Module
class HeartRateConnectionManagerModule {
    @Provides
    @UserScope
    fun provideHeartRateConnectionManager(
            app: App,
            repo: HeartRateMonitorRepo,
            analytics: Analytics
    ): HeartRateConnectionManager =
            HeartRateConnectionManager(app, repo, analytics)
}
