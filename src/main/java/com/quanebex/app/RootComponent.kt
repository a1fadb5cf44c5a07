/*
 * Singleton Dagger component that assembles the app, data, database, login, serializer and HTTP
 * modules, and exposes only the LegacyAppComponent.
 */
package com.quanebex.app

import com.quanebex.app.api.serializers.SerializerModule
import com.quanebex.app.auth.LoginManagerModule
import com.quanebex.app.db.DBModule
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    modules = [AppModule::class,
        DataModule::class,
        DBModule::class,
        LoginManagerModule::class,
        SerializerModule::class,
        HttpModule::class])
interface RootComponent {
    fun getLegacyAppComponent(): LegacyAppComponent
}
