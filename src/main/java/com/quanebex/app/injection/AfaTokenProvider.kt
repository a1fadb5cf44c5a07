package com.quanebex.app.injection

import com.quanebex.afasdk.AFA
import com.quanebex.app.api.AFAToken
import com.quanebex.app.api.onErrorResumeAuthTokenException
import com.quanebex.app.auth.LoginManager
import com.quanebex.app.domain.blockingGetThrowCause
import com.quanebex.app.ui.framework.findHttpException
import com.quanebex.app.utils.AfCrashlytics
import com.quanebex.app.utils.NonFatalException
import org.joda.time.DateTime
import timber.log.Timber

// AFA token can be provided by (in order of preference):
// (1) the authenticated user
// (2) if there is no authenticated user, the anonymous token
internal class AfaTokenProvider(val loginManager: LoginManager, private val afa: AFA, private val appVersionCode: Int) : AccessTokenProvider {

    /**
     * Thrown when a logged-in user has no token or a guest token; accounts are cleared before it
     * is thrown.
     */
    class IncorrectTokenStateException : Exception()

    /**
     * Refreshes the access token; making it synchronized addresses the refresh token race condition.
     *
     * @param availableAccessToken is the access token that is set in the header
     * @return true if the refresh occurred. False if nothing actually happened because the availableAccessToken was not up to date.
     */

    @Synchronized
     fun authorize (availableAccessToken:String?) :Boolean {
        /**
         * Read inside the lock, so a refresh finished by a thread that held the lock earlier is
         * seen here and the comparison below skips a second refresh.
         */
        val token = loginManager.getToken()
        val accessToken = token?.authToken?.accessToken

        // If the header token is the same as the current available tokens, then fire off a refresh.
        // If they're not the same, then assume that another thread started a refresh already and we don't need another one.
        if (accessToken == availableAccessToken) {

            if (loginManager.isLoggedIn()) {

                // A logged-in user needs a non-guest token with a refresh token; without one there
                // is nothing to refresh from.
                if (token == null || token.isGuest) {
                    AfCrashlytics.recordException(NonFatalException("ANONYMOUS_TOKEN_ERROR", "Authenticated user has anonymous token: ${loginManager.getIdentity()?.userId}", "Auth"))
                    loginManager.clearAccounts()

                    throw IncorrectTokenStateException()
                }


                // Blocking call made while holding the lock: other threads wait in authorize
                // until the new token is saved. HTTP failures clear the accounts before the error
                // is passed on.
                val newAuthToken = afa.auth
                    .refreshAuthToken(loginManager.getClientId(), token.authToken.refreshToken, loginManager.getClientSecret(), "refresh_token")
                    .doOnError { ex ->
                        ex.findHttpException()?.let { httpException ->
                            AfCrashlytics.recordException(NonFatalException("REFRESH_TOKEN_ERROR", "Refresh Token Error: ${httpException.code()}-${loginManager.getIdentity()?.userId}", "Auth"))
                            loginManager.clearAccounts()
                        }
                    }.onErrorResumeAuthTokenException()
                    .blockingGetThrowCause()
                    .let { authToken ->
                        AFAToken(
                            authToken,
                            DateTime.now(),
                            appVersionCode
                        )
                    }
                // Saved before the lock is released, so waiting threads read the new token through
                // accessToken.
                loginManager.saveToken(newAuthToken)
            } else {
                // No logged-in user, so an anonymous token is requested with client credentials.
                // Errors are only logged and reported here, then thrown to the caller by
                // blockingGetThrowCause.
                val tempAuthToken = afa.auth
                    .anonymousToken("YOUR_ANONYMOUS_CLIENT_ID", "client_credentials")
                    .doOnError { ex ->
                        Timber.d(ex, "Anonymous token error.")
                        ex.findHttpException()?.let { httpException -> AfCrashlytics.recordException(NonFatalException("CREATE_ANONYMOUS_TOKEN_ERROR", "Create Token Error: ${httpException.code()}}", "Auth")) }
                    }
                    .blockingGetThrowCause()
                    .let {

                        AFAToken(
                            it,
                            DateTime.now(),
                            appVersionCode
                        )}

                loginManager.setToken(tempAuthToken)
            }

            // Request was successfully refreshed
            return true
        }

        // Request was not refreshed
        return false
    }

    /**
     * Read from loginManager on every access, never cached; null when no token is stored.
     */
    val accessToken: String? get() = loginManager.getToken()?.authToken?.accessToken
}
