/*
 * A Dagger module that provides a screen-scoped presenter built from the connection manager and
 * user session, so each screen component shares one presenter instance.
 */
package com.quanebex.app.bluetoothlegatt

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.injection.ScreenScope
import dagger.Provides

@dagger.Module
class HeartRateMonitorConnectModule {

    @Provides
    @ScreenScope
    fun providePresenter(
        connectionManager: HeartRateConnectionManager,
        userSession: UserSession
    ): HeartRateMonitorConnectPresenter {
        return HeartRateMonitorConnectPresenter(
            connectionManager = connectionManager,
            userSession = userSession
        )
    }
}
