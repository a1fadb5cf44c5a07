/*
 * Loads, caches, links and unlinks a user's Fitbit integration and tracker list. Integration
 * records come from the AF OAuth integration API. The profile and devices come from the Fitbit
 * client, called with the integration's access token. Results are written to FitbitStore and
 * FitbitDevicesStore, keyed by user ID. getFitbitData chains getIntegration and then, only for an
 * Enabled integration, getDevices; both read the cache first unless CACHED_NEVER is passed. link,
 * deleteIntegration and the API reads also log analytics events or write per-user prompt flags to
 * SharedPreferences. Many server and not-found errors become Disabled, Failed or empty results
 * instead of failing the stream.
 */
package com.quanebex.app.domain

import android.content.SharedPreferences
import com.quanebex.afsdk.AF
import com.quanebex.afsdk.IntegrationStatus
import com.quanebex.app.analytics.Analytics
import com.quanebex.app.analytics.AnalyticsEvent
import com.quanebex.app.api.models.User
import com.quanebex.app.domain.CachePolicy.CACHED_NEVER
import com.quanebex.app.domain.CachePolicy.CACHED_PREFERRED
import com.quanebex.app.domain.store.DataStoreEvent
import com.quanebex.app.fitbitsdk.Fitbit
import com.quanebex.app.ui.framework.findHttpException
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Returns false for null, for an empty list and for a list holding only isDummy placeholders. Any
 * entry not marked isDummy makes it true.
 */
fun List<FitbitData.Device>?.hasRealDevices(): Boolean {
    if (this == null) {
        return false
    }
    return this.filter { !it.isDummy }.isNotEmpty()
}

@Suppress("MemberVisibilityCanBePrivate")
class FitbitRepo(
    private val af: AF,
    private val fitbit: Fitbit,
    private val sharedPreferences: SharedPreferences,
    private val analytics: Analytics,
    private val store: FitbitStore,
    private val devicesStore: FitbitDevicesStore
) {

    /**
     * Exposes the integration store's publisher directly, so observers see the store writes made
     * by link, deleteIntegration and apiGetIntegration.
     */
    val changes: Observable<DataStoreEvent<FitbitData.Integration?>>
        get() = store.publisher

    /**
     * The integration is resolved first because device lookups need its token. For an Enabled
     * integration, a 5xx or 404 from the device path still yields data with devices left null,
     * while any other error fails the Single. Integrations that are not Enabled always yield
     * devices null.
     */
    fun getFitbitData(user: User, cachePolicy: CachePolicy = CACHED_PREFERRED): Single<FitbitData> =
            getIntegration(user, cachePolicy)
                    .flatMap { integration ->
                        val devices = if (integration.status == IntegrationStatus.Enabled) {
                            getDevices(user, integration, cachePolicy)
                                    .map { devices ->
                                        FitbitData(
                                                integration = integration,
                                                devices = devices
                                        )
                                    }
                                    .onErrorResumeNext { err ->
                                        when (err.findHttpException()?.code()) {
                                            in (500..599) -> Single.just(
                                                    FitbitData(
                                                            integration = integration
                                                    )
                                            )
                                            404 -> Single.just(
                                                    FitbitData(
                                                            integration = integration
                                                    )
                                            )
                                            else -> Single.error(err)
                                        }
                                    }
                        } else {
                            Single.just(
                                    FitbitData(
                                            integration = integration
                                    )
                            )
                        }

                        devices
                    }

    /**
     * Under any policy other than CACHED_NEVER, a cached integration is returned when present. On
     * a miss the API result is used, and that call also fills the cache. CACHED_NEVER always calls
     * the API.
     */
    fun getIntegration(user: User, cachePolicy: CachePolicy = CACHED_PREFERRED): Single<FitbitData.Integration> = when (cachePolicy) {
        CACHED_NEVER -> apiGetIntegration(user.id)
        else -> cacheGetIntegration(user.id).switchIfEmpty(apiGetIntegration(user.id).toMaybe()).toSingle()
    }

    // devices
    fun getDevices(user: User, integration: FitbitData.Integration, cachePolicy: CachePolicy = CACHED_PREFERRED): Single<List<FitbitData.Device>> = when (cachePolicy) {
        // Uses the same cache-first rule as getIntegration. A cached dummy-only list counts as a
        // hit, so the API is not asked again until deleteIntegration removes the entry. Because
        // apiGetDevices is called as an argument here, its token !! runs even when the cache hits.
        CACHED_NEVER -> apiGetDevices(user.id, integration)
        else -> cacheGetDevices(user.id).switchIfEmpty(apiGetDevices(user.id, integration).toMaybe()).toSingle()
    }

    /**
     * The token !! runs when this method is called, not on subscription, and throws if the
     * integration has no token. Trackers are the only devices kept.
     */
    private fun apiGetDevices(userId: Int, integration: FitbitData.Integration): Single<List<FitbitData.Device>> =
            fitbit.user
                    .getDevices(authToken = integration.token!!.authToken)
                    .onErrorResumeNext { err ->
                        // any HTTP error is treated as having no devices
                        when (err.findHttpException()) {
                            // Only errors without an HTTP exception, such as connectivity
                            // failures, still fail the Single.
                            null -> Single.error(err)
                            else -> Single.just(emptyList())
                        }
                    }
                    .map { it.map { device -> FitbitData.Device(id = device.id, deviceVersion = device.deviceVersion, type = device.type, lastSyncTime = device.lastSyncTime) } }
                    .map { it.filter { device -> device.isTracker } }
                    .map {
                        // An empty tracker list, whether from filtering or from the HTTP fallback,
                        // is replaced by a single isDummy placeholder. That placeholder is
                        // what gets cached.
                        if (it.isEmpty()) {
                            // hasRealDevices returns false for this placeholder list, which is how
                            // callers tell it apart from real trackers.
                            listOf(FitbitData.Device(isDummy = true))
                        } else {
                            // Finding at least one tracker turns off this user's connect-devices
                            // prompt flag. apply() writes asynchronously.
                            sharedPreferences.edit().putBoolean("show_connect_devices_prompt_for_user_$userId", false).apply()
                            it
                        }
                    }
                    .doOnSuccess { devices -> devicesStore[userId] = devices }

    /**
     * An empty Maybe on a miss makes getDevices fall through to the API.
     */
    private fun cacheGetDevices(userId: Int): Maybe<List<FitbitData.Device>> = devicesStore[userId]

    /**
     * Trades the OAuth authorization code for a server-side integration, then fetches the Fitbit
     * profile to get a name. On success the Enabled integration with that name is cached and a
     * LINKED event is logged. Any failure logs the same LINKED status together with the error.
     * Only completion is exposed to the caller.
     */
    fun link(authCode: String, user: User): Completable =
            af.oauthIntegration.putOAuthUserIntegration(
                    integrationProvider = "fitbit",
                    userId = user.id,
                    authCode = authCode,
                    redirectUri = Fitbit.FITBIT_REDIRECT
            )
                    .map {
                        // A degraded response aborts the link with RepoException, which reaches
                        // the doOnError logging below.
                        if (it.isDegraded) {
                            throw RepoException("During link Integration can't be Degraded")
                        }
                        // Both tokens must be non-null here; otherwise the !! throws and the link
                        // fails.
                        FitbitData.Integration(
                                status = IntegrationStatus.Enabled,
                                externalUserId = it.externalUserId,
                                token = FitbitData.IntegrationToken(
                                        authToken = it.accessToken!!,
                                        authRefreshToken = it.refreshToken!!
                                )
                        )
                    }
                    .flatMap {
                        when (it.status) {
                            // The profile is destructured by position as (displayName, fullName),
                            // and fullName is used when it is non-null. The reconnect prompt flag
                            // is set only after the profile loads.
                            IntegrationStatus.Enabled ->
                                fitbit.user
                                        .getUser(authToken = it.token!!.authToken)
                                        .map { (displayName, fullName) ->
                                            it.copy(
                                                    user = FitbitData.User(
                                                            name = fullName ?: displayName
                                                    )
                                            )
                                        }
                                        .doOnSuccess {
                                            sharedPreferences.edit().putBoolean("show_reconnect_fitbit_prompt_for_user_${user.id}", true).apply()
                                        }
                            else -> Single.just(FitbitData.Integration(status = it.status))
                        }
                    }
                    .doOnSuccess {
                        analytics.logEvent(AnalyticsEvent.integration(Analytics.Integration.FITBIT, Analytics.LinkStatus.LINKED))
                        // The cache is written only after the profile call succeeds, so a failed
                        // profile fetch leaves the previous cached entry untouched.
                        store[user.id] = it
                    }
                    .doOnError {
                        analytics.logEvent(AnalyticsEvent.integration(Analytics.Integration.FITBIT, Analytics.LinkStatus.LINKED, it))
                    }
                    .ignoreElement()


    // Unlink
    fun deleteIntegration(user: User): Single<FitbitData.Integration> =
            af.oauthIntegration.deleteOAuthUserIntegration(
                    integrationProvider = "fitbit",
                    userId = user.id,
                    clear = true
            )
                    .onErrorResumeNext { Completable.error(RepoException(cause = it)) }
                    .toSingle { FitbitData.Integration(status = IntegrationStatus.Disabled) }
                    .doOnSuccess {
                        // The cache is left holding an explicit Disabled integration rather than
                        // nothing. A later cache-first getIntegration therefore returns Disabled
                        // without calling the API. Cached devices are dropped so they are fetched
                        // again after a relink.
                        analytics.logEvent(AnalyticsEvent.integration(Analytics.Integration.FITBIT, Analytics.LinkStatus.UNLINKED))
                        store[user.id] = it
                        devicesStore.remove(user.id)
                    }
                    .doOnError {
                        // Errors reaching this point are wrapped in RepoException, with the server
                        // error as the cause.
                        analytics.logEvent(AnalyticsEvent.integration(Analytics.Integration.FITBIT, Analytics.LinkStatus.UNLINKED, it))
                    }

    // integration
    private fun apiGetIntegration(userId: Int): Single<FitbitData.Integration> =
            af.oauthIntegration
                    .getOAuthUserIntegration(
                            integrationProvider = "fitbit",
                            userId = userId
                    )
                    .map {
                        // A degraded result, or one missing either token, maps to Failed and keeps
                        // only externalUserId. Otherwise the result is Enabled and carries both
                        // tokens.
                        when {
                            it.isDegraded || it.refreshToken == null || it.accessToken == null -> FitbitData.Integration(status = IntegrationStatus.Failed, externalUserId = it.externalUserId)
                            else -> FitbitData.Integration(
                                    status = IntegrationStatus.Enabled,
                                    externalUserId = it.externalUserId,
                                    token = FitbitData.IntegrationToken(
                                            authToken = it.accessToken!!,
                                            authRefreshToken = it.refreshToken!!
                                    )
                            )
                        }
                    }
                    .onErrorResumeNext { err ->
                        when (err.findHttpException()?.code()) {
                            in (500..599) -> Single.just(FitbitData.Integration(status = IntegrationStatus.Disabled))
                            // A 5xx or 404 becomes Disabled instead of an error. For example, 503
                            // gives Disabled, while a 401 propagates. The final doOnSuccess caches
                            // this Disabled too, so under CACHED_PREFERRED a passing 503 keeps
                            // returning Disabled until a CACHED_NEVER read or another write
                            // replaces it.
                            404 -> Single.just(FitbitData.Integration(status = IntegrationStatus.Disabled))
                            else -> Single.error(err)
                        }
                    }
                    .flatMap { stubIntegration ->
                        when (stubIntegration.status) {
                            // Only Enabled integrations trigger the profile request. Failed and
                            // Disabled ones are rebuilt with just their status, which drops
                            // externalUserId from a Failed result.
                            IntegrationStatus.Enabled ->
                                fitbit.user
                                        .getUser(authToken = stubIntegration.token!!.authToken)
                                        .map { user ->
                                            stubIntegration.copy(
                                                    user = FitbitData.User(
                                                            name = user.fullName ?: user.displayName
                                                    )
                                            )
                                        }
                                        .doOnSuccess {
                                            // Sets the same reconnect prompt flag that link sets.
                                            sharedPreferences.edit().putBoolean("show_reconnect_fitbit_prompt_for_user_${userId}", true).apply()
                                        }
                                        .onErrorResumeNext { err ->
                                            // on any HTTP error the integration is removed and reported as failed
                                            when (err.findHttpException()) {
                                                // Non-HTTP errors, such as connectivity failures,
                                                // still fail the call. Any HTTP error from the
                                                // profile request deletes the server-side
                                                // integration with clear = false,
                                                // unlike the explicit unlink, and reports it as
                                                // Failed.
                                                null -> Single.error(err)
                                                else ->
                                                    af.oauthIntegration.deleteOAuthUserIntegration(
                                                            integrationProvider = "fitbit",
                                                            userId = userId,
                                                            clear = false
                                                    )
                                                            .toSingle { FitbitData.Integration(status = IntegrationStatus.Failed) }
                                                            .onErrorResumeNext { deleteErr ->
                                                                when (deleteErr.findHttpException()) {
                                                                    // If the delete itself fails with an HTTP error, the
                                                                    // result is still Failed. A non-HTTP delete failure
                                                                    // fails the whole call.
                                                                    null -> Single.error(deleteErr)
                                                                    else -> Single.just(FitbitData.Integration(status = IntegrationStatus.Failed))
                                                                }
                                                            }
                                            }
                                        }
                            else -> Single.just(FitbitData.Integration(status = stubIntegration.status))
                        }
                    }
                    .doOnSuccess { store[userId] = it }

    /**
     * Any cached status counts as a hit, including Disabled and Failed; only a missing entry is
     * empty.
     */
    private fun cacheGetIntegration(userId: Int): Maybe<FitbitData.Integration> = store[userId]
}
