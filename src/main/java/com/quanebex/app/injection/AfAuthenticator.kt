package com.quanebex.app.injection

import com.quanebex.afsdk.utils.http.bearer
import com.quanebex.afsdk.utils.http.removeBearer
import com.quanebex.app.Environment
import com.quanebex.app.utils.AfCrashlytics
import com.quanebex.app.utils.NonFatalException
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * OkHttp calls this on an authentication challenge; returning null hands the failed response back
 * to the caller, and returning a request retries it.
 */
internal class AfAuthenticator(private val tokenProvider: AfaTokenProvider) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {

        val request = response.request()
        // AuthInterceptor sends no token to hosts unknown to Environment, so their challenges are handed back.
        if (!Environment.isKnownHost(request.url().host())) return null
        val prevToken = request.header("Authorization")

        // If the repeated request with a new header token also requires authentication, we give up.
        if (request.header("IsTokenRefreshed") != null) {
            // A request already retried after a real refresh failed again; report it and stop
            // instead of refreshing in a loop.
            AfCrashlytics.recordException(
                NonFatalException("REFRESHED_TOKEN_ERROR", "request url = ${request.url()}" +
                        "isAfAuthenticated = ${tokenProvider.loginManager.isLoggedIn()} " + "SebHeader = ${request.header("SEB-Api-Token")}", "Auth"))

            return null
        }

        // Multi-thread synchronized method. Only one call does the refresh. The rest will be blocked until refresh is complete.
        // Returns true if the header token was still the current one, i.e. the refresh actually occurred.
        val refreshOccurred = tokenProvider.authorize(removeBearer(prevToken))

        // Check that a new token is now available.
        val accessToken = tokenProvider.accessToken ?: return null
        val newToken = bearer(accessToken)

        // Check that the new token isn't the same as the previous one.
        // If they're the same, then nothing actually happened so don't bother repeating the request.
        if (newToken == prevToken) {
            return null
        }

        // Add the new token to the request header.
        val newRequestBuilder = request.newBuilder()
            .header("Authorization", newToken)

        // Add header to the request, will be used above to know the request has already been authenticated.
        // This way we avoid loops.
        val updatedNewRequestBuilder = if (refreshOccurred) {
            // Only set when this call did the refresh. A retry carrying a token refreshed by
            // another thread can still trigger one more refresh if it fails.
            newRequestBuilder.header("IsTokenRefreshed", "true")
        } else {
            newRequestBuilder
        }

        return updatedNewRequestBuilder.build()
    }

    companion object
}
