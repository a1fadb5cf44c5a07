/*
 * OkHttp authenticator that, when a UA request is rejected, gets a new access token through the AF
 * OAuth integration, stores it in LoginManager and retries with it. Refreshing runs under a lock
 * on this instance. A caller that finds the stored token has changed since it started uses that
 * token instead of refreshing again.
 */
package com.quanebex.app.injection

import com.quanebex.afsdk.AF
import com.quanebex.afsdk.utils.http.bearer
import com.quanebex.app.auth.LoginManager
import com.quanebex.app.domain.RepoException
import com.quanebex.app.domain.UAIntegration
import com.quanebex.app.domain.blockingGetThrowCause
import com.quanebex.app.domain.toModel
import com.quanebex.app.uasdk.UA
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import timber.log.Timber

internal class UAAuthenticator(
    private val loginManager: LoginManager,
    private val af: AF,
    private val ua: UA
) : Authenticator {

    fun currentAccessToken(): String? {
        val currentToken = loginManager.getUaIntegration()?.token
        // The token is read before taking the lock, so a thread that waited while another
        // refreshed sees a different stored token and returns it without a network call.
        return synchronized(this) { refreshToken(currentToken) }
    }

    private fun refreshToken(initialToken: UAIntegration.Token?): String? {
        val uaIntegration = loginManager.getUaIntegration() ?: return null
        // Tokens are compared by authToken only, so a null stored token and a null initial token
        // count as equal and trigger a refresh.
        return if (uaIntegration.token?.authToken != initialToken?.authToken) {
            // Refresh token has already been done.
            uaIntegration.token?.authToken
        } else {
            val userId = loginManager.getIdentity()?.userId

            // With no user id the whole chain yields null, nothing is stored and null is returned.
            val keyedRsp = userId?.let { af.oauthIntegration.getOAuthUserIntegration("underarmour", it) }
                ?.map { rsp ->
                    val accessToken = rsp.accessToken
                        ?: throw RepoException("During link Access Token can't be null")
                    // A null access token throws inside map and comes out as the error of the
                    // blocking call.
                    val token = UAIntegration.Token(accessToken, rsp.expiresInSeconds.toLong(), rsp.expirationDate)
                    rsp.toModel(uaIntegration.status, token)
                }
                ?.doOnError { ex -> Timber.d(ex, "Refresh token error.") }
                ?.blockingGetThrowCause()

            // The refreshed integration keeps the stored integrationUser before it replaces the
            // saved one.
            keyedRsp?.let { uaInt -> uaInt.copy(integrationUser = uaIntegration.integrationUser) }
                ?.also { loginManager.setUaIntegration(it) }

            keyedRsp?.token?.authToken
        }
    }

    override fun authenticate(route: Route?, response: Response): Request? {
        val currentToken = bearer(currentAccessToken() ?: "")
        // If the failed request already sent exactly this header, a retry would fail the same way,
        // so null makes OkHttp stop and return the failed response.
        if (currentToken == response.request().header("Authorization")) {
            // We have bad tokens there is nothing we can do here.
            return null
        }
        return response.request()
            .newBuilder()
            .header("Api-Key", "UA_API_KEY_PLACEHOLDER")
            .header("Authorization", currentToken)
            .build()
    }

    companion object
}
