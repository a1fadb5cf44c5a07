/*
 * Wraps the afa settings calls as Rx Singles of domain models, and serves version info from a
 * store keyed by the OS and app version pair, according to a cache policy.
 */
package com.quanebex.app.domain

import com.quanebex.afasdk.AFA
import com.quanebex.app.domain.CachePolicy.CACHED_NEVER
import com.quanebex.app.domain.CachePolicy.CACHED_ONLY
import com.quanebex.app.domain.CachePolicy.CACHED_PREFERRED
import io.reactivex.Single

class UserSettingsRepo(private val afa: AFA, private val versionInfoStore: VersionInfoStore) {

    fun get(): Single<UserSettings> = afa.settings.get().map { it.toModel() }
    /**
     * A missing url is emitted as an empty string.
     */
    fun getBookingUrl(): Single<String> = afa.settings.getBookingUrl().map { it.url ?: "" }

    fun getVersionInfo(osVersion: String, appVersion: String, cachePolicy: CachePolicy = CACHED_PREFERRED): Single<VersionInfo> {
        val cachedMaybe = versionInfoStore.get(Pair(osVersion, appVersion))
        // Each API success is written to the store, so later cached calls for the same pair can
        // hit.
        val apiSingle = afa.settings.getVersionInfo(osVersion, appVersion)
                .map { it.toModel() }
                .doOnSuccess { versionInfoStore.set(Pair(osVersion, appVersion), it) }

        return when(cachePolicy) {
            CACHED_PREFERRED -> cachedMaybe.switchIfEmpty(apiSingle)
            // With nothing stored, the result errors instead of falling back to the API.
            CACHED_ONLY -> cachedMaybe.toSingle()
            CACHED_NEVER -> apiSingle
        }
    }
}
