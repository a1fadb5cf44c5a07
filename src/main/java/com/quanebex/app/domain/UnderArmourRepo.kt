/*
 * Manages a user's OAuth link to the "underarmour" provider. Reads go through the AF OAuth
 * endpoint and are then confirmed with a UA self-profile call. Each successful result is cached in
 * the store and pushed into the login manager. getUAIntegration reads from the cache first unless
 * told not to, link creates the integration from an auth code, deleteIntegration removes it, and
 * getChanges exposes the store's event stream.
 */
package com.quanebex.app.domain

import android.content.SharedPreferences
import com.quanebex.afsdk.AF
import com.quanebex.afsdk.IntegrationStatus
import com.quanebex.afsdk.OAuthInfoResource
import com.quanebex.app.analytics.Analytics
import com.quanebex.app.analytics.AnalyticsEvent
import com.quanebex.app.api.models.User
import com.quanebex.app.auth.LoginManager
import com.quanebex.app.domain.store.DataStoreEvent
import com.quanebex.app.uasdk.UA
import com.quanebex.app.ui.framework.findHttpException
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

class UnderArmourRepo(
        private val loginManager: LoginManager,
        private val af: AF,
        private val ua: UA,
        private val sharedPreferences: SharedPreferences,
        private val analytics: Analytics,
        private val store: UnderArmourStore
) {

    /**
     * With CACHED_NEVER the network path always runs. Any other policy emits the stored value, and
     * only when the store's Maybe completes empty does it fall back to the network fetch, which
     * then refreshes the cache.
     */
    fun getUAIntegration(user: User, cachePolicy: CachePolicy = CachePolicy.CACHED_PREFERRED): Single<UAIntegration> {
        val userId = user.id
        return when (cachePolicy) {
            CachePolicy.CACHED_NEVER -> {
                apiGetIntegration(userId)
            }
            else -> cacheGetIntegration(userId)
                    .switchIfEmpty(apiGetIntegration(userId).toMaybe())
                    .toSingle()
        }
    }

    /**
     * The result is Enabled only when the integration record is usable and the UA profile call
     * succeeds. A missing integration (404) resolves to Failed instead of an error. Failed results
     * are cached too, so a later cached read returns them without retrying.
     */
    private fun apiGetIntegration(userId: Int): Single<UAIntegration> {
        return af.oauthIntegration.getOAuthUserIntegration("underarmour", userId)
                .map { integration ->
                    val token = integration.accessToken

                    // A degraded integration, or one without an access token, is reported as
                    // Failed rather than as an error.
                    if (!integration.isDegraded && token != null) {
                        val newToken = UAIntegration.Token(token, integration.expiresInSeconds.toLong(), integration.expirationDate)
                        val uaIntegration = integration.toModel(status = IntegrationStatus.Enabled, token = newToken)
                        // At this stage the app's own user id is stored as externalUserId. The UA
                        // profile step below replaces it.
                        buildAndUpdateUaIntegration(uaIntegration, userId.toString())
                    } else {
                        UAIntegration(status = IntegrationStatus.Failed)
                    }
                }.onErrorResumeNext { error ->
                    val httpException = error.findHttpException()

                    if (httpException != null && httpException.code() == 404) {
                        Single.just(
                                UAIntegration(status = IntegrationStatus.Failed)
                        )
                    } else {
                        // Errors other than 404, including non-HTTP failures, reach the subscriber
                        // unchanged.
                        Single.error(error)
                    }
                }.flatMap { integration ->
                    if (integration.status == IntegrationStatus.Enabled) {
                        // Only Enabled integrations are checked against UA. A Failed result skips
                        // the profile call and passes through.
                        ua.underArmour.getSelf()
                                .map { (id, userName, _, _, email) ->
                                    sharedPreferences.edit().putBoolean("show_reconnect_under_armour_prompt_for_user_$userId", true).apply()
                                    // externalUserId becomes the UA-side id from the profile, and
                                    // the user name and email are filled in.
                                    buildAndUpdateUaIntegration(integration, userId = id, userName = userName, email = email)
                                }
                                .onErrorResumeNext { error ->
                                    val httpException = error.findHttpException()

                                    // Any HTTP error marks the integration as failed
                                    if (httpException != null) {
                                        Single.just(UAIntegration(status = IntegrationStatus.Failed, externalUserId = integration.externalUserId))
                                    } else {
                                        Single.error(error)
                                    }
                                }
                    } else {
                        Single.just(integration)
                    }
                }.doOnSuccess {
                    // Runs only on success, so errors passed through above leave the cache
                    // untouched.
                    store.set(userId, it)
                }
    }

    private fun cacheGetIntegration(userId: Int): Maybe<UAIntegration> {
        return store.get(userId)
    }

    /**
     * Unlike the read path, a degraded integration or a missing token fails the Completable with
     * RepoException rather than producing a Failed value. An exception thrown inside flatMap
     * becomes the stream's error.
     */
    fun link(authCode: String, user: User): Completable {
        return af.oauthIntegration.putOAuthUserIntegration("underarmour", user.id, authCode, UA.MFF_REDIRECT_URI)
                .flatMap { integration ->
                    if (integration.isDegraded) {
                        throw RepoException("During link Integration can't be Degraded")
                    }

                    val token = integration.accessToken ?: throw RepoException("During link Access Token can't be null")

                    val newToken = UAIntegration.Token(token, integration.expiresInSeconds.toLong(), integration.expirationDate)

                    val uaIntegration = integration.toModel(status = IntegrationStatus.Enabled, token = newToken)

                    // The return value is unused. The call only pushes a provisional integration,
                    // keyed by the app user id, into the login manager before the profile call
                    // overwrites it.
                    buildAndUpdateUaIntegration(uaIntegration, user.id.toString())

                    // Profile errors are not converted to Failed here, so any UA failure fails the
                    // whole link.
                    ua.underArmour.getSelf().map { (id, userName, _, _, email) ->
                        buildAndUpdateUaIntegration(uaIntegration, userId = id, userName = userName, email = email)
                    }

                }.doOnSuccess {
                    // Success and failure both log the LINKED status. The failure variant also
                    // carries the throwable.
                    analytics.logEvent(AnalyticsEvent.integration(Analytics.Integration.UNDER_ARMOUR, Analytics.LinkStatus.LINKED))
                    sharedPreferences.edit().putBoolean("show_reconnect_under_armour_prompt_for_user_${user.id}", true).apply()
                    store.set(user.id, it)
                }.doOnError {
                    analytics.logEvent(
                            AnalyticsEvent.integration(Analytics.Integration.UNDER_ARMOUR, Analytics.LinkStatus.LINKED, it)
                    )
                }.ignoreElement()
    }

    /**
     * Any delete error is wrapped in RepoException. On completion the stream emits a Disabled
     * integration, which is logged and written to both the login manager and the cache.
     */
    fun deleteIntegration(user: User): Single<UAIntegration> {
        return af.oauthIntegration.deleteOAuthUserIntegration("underarmour", user.id, true)
                .onErrorResumeNext { Completable.error(RepoException(cause = it)) }
                .toSingle { UAIntegration(status = IntegrationStatus.Disabled) }
                .doOnSuccess { uaIntegration ->
                    analytics.logEvent(
                            AnalyticsEvent.integration(Analytics.Integration.UNDER_ARMOUR, Analytics.LinkStatus.UNLINKED)
                    )

                    loginManager.setUaIntegration(uaIntegration)
                    store.set(user.id, uaIntegration)
                }.doOnError {
                    analytics.logEvent(
                            AnalyticsEvent.integration(Analytics.Integration.UNDER_ARMOUR, Analytics.LinkStatus.UNLINKED, it)
                    )
                }
    }

    /**
     * Every call replaces externalUserId and builds a new integrationUser, which has null fields
     * when no profile data is passed. It also updates the login manager as a side effect before
     * returning the copy.
     */
    private fun buildAndUpdateUaIntegration(
            uaIntegration: UAIntegration,
            userId: String,
            userName: String? = null,
            email: String? = null
    ): UAIntegration {
        val completeUaIntegration = uaIntegration.copy(
                externalUserId = userId,
                integrationUser = UAIntegration.User(userName = userName, email = email)
        )

        loginManager.setUaIntegration(completeUaIntegration)

        return completeUaIntegration
    }

    /**
     * Emits the store's events, which include the writes made by the fetch, link and delete paths.
     */
    fun getChanges(): Observable<DataStoreEvent<UAIntegration?>> {
        return store.publisher
    }
}

/**
 * Only status, externalUserId and token are set. Every other UAIntegration field keeps its
 * constructor default.
 */
fun OAuthInfoResource.toModel(status: IntegrationStatus, token: UAIntegration.Token): UAIntegration {
    return UAIntegration(
            status = status,
            externalUserId = externalUserId,
            token = token
    )
}
