/*
 * Dagger module that provides one PendingNotificationManager per EnvironmentScope and registers it
 * on the Otto bus when it is created, so it receives events posted there.
 */
package com.quanebex.app.notifications

import com.quanebex.app.App
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.injection.EnvironmentScope
import com.squareup.otto.Bus
import dagger.Module
import dagger.Provides

@Module
class PendingNotificationsModule {

    @EnvironmentScope
    @Provides
    fun providePendingNotificationManager(app: App, bus: Bus, userSession: UserSession): PendingNotificationManager {
        return PendingNotificationManager(app, bus, userSession).also {
            bus.register(it)
        }
    }
}
