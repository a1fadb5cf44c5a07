/*
 * Dagger module that builds the per-user ViManager and its TimberViLog logger, each cached once
 * per UserComponent.
 */
package com.quanebex.app.injection

import com.quanebex.app.App
import com.quanebex.app.auth.LoginManager
import com.quanebex.app.domain.ViRepo
import com.quanebex.app.visdk.TimberViLog
import com.quanebex.app.visdk.ViManager

import dagger.Module
import dagger.Provides

@Module
class ViModule {

    @Provides
    @UserScope
    fun createTimberViLog(): TimberViLog {
        return TimberViLog()
    }

    /**
     * App, ViRepo and LoginManager must be bound elsewhere in the graph, and the logger passed in
     * is the scoped one above.
     */
    @Provides
    @UserScope
    fun createViManager(app: App, viRepo: ViRepo, loginManager: LoginManager, logging: TimberViLog): ViManager {
        return ViManager(app, viRepo, loginManager, logging)
    }
}
