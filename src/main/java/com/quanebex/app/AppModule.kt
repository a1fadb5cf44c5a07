/*
 * Dagger module that supplies app-wide objects built around the App instance it is constructed
 * with. Most providers are scoped @Singleton, so one instance is shared per component. provideApp
 * and provideExternalUtils are unscoped, so a new ExternalUtils is built on each request. The Bus
 * from provideBus is passed to both executors, and the App it exposes is what provideCryptoManager
 * and provideSimpleCache receive.
 */
package com.quanebex.app

import com.quanebex.app.analytics.Analytics
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.concurrent.MainThreadBus
import com.quanebex.app.concurrent.SerialExecutor
import com.quanebex.app.concurrent.SingleExecutor
import com.quanebex.app.deeplink.DeepLinkManager
import com.quanebex.app.domain.store.ExoPlayerStore
import com.quanebex.app.domain.store.MemoryDataStore
import com.quanebex.app.injection.ScreenScopeStorage
import com.quanebex.app.security.CryptoManager
import com.quanebex.app.utils.ExternalUtils
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.squareup.otto.Bus
import dagger.Module
import dagger.Provides
import java.io.File
import javax.inject.Singleton

@Module
class AppModule(private val app: App) {

    @Provides
    @Singleton
    fun provideAnalytics() = Analytics(app)

    @Provides
    fun provideApp() = app

    @Provides
    @Singleton
    fun provideBus(): Bus = MainThreadBus()

    @Provides
    @Singleton
    fun provideCryptoManager(app: App) = CryptoManager(app.applicationContext)

    @Provides
    @Singleton
    fun provideDeepLinkManager(userSession: UserSession) = DeepLinkManager(userSession)

    @Provides
    fun provideExternalUtils() = ExternalUtils(app)

    @Provides
    @Singleton
    fun provideMemoryDataStore() = MemoryDataStore<String, Any>()

    @Provides
    @Singleton
    fun provideExoPlayerStore() = ExoPlayerStore()

    @Provides
    @Singleton
    fun provideScreenScopeStorage() = ScreenScopeStorage()

    @Provides
    @Singleton
    fun provideSerialExecutor(bus: Bus): SerialExecutor = SerialExecutor(bus)

    @Provides
    @Singleton
    fun provideSimpleCache(app: App): SimpleCache {
        // Evicts the least recently used media once the cache exceeds 200 * 1024 * 1024 =
        // 209,715,200 bytes (200 MiB).
        val evictor = LeastRecentlyUsedCacheEvictor((200 * 1024 * 1024).toLong())
        // Media goes into a media folder under the app cache directory, and its index is kept
        // through ExoDatabaseProvider.
        return SimpleCache(File(app.cacheDir, "media"), evictor, ExoDatabaseProvider(app))
    }

    @Provides
    @Singleton
    fun provideSingleExecutor(bus: Bus): SingleExecutor = SingleExecutor(bus)
}
