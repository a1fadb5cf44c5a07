package com.quanebex.app.injection

import com.quanebex.afsdk.utils.http.bearer
import com.quanebex.app.Environment
import okhttp3.Interceptor
import okhttp3.Response

/**
* We need to attach a received access token to each api call.
* However, we want to avoid attaching the token to any non AFA API calls, such as azure blob etc.
*
* So we check if the host is one of the environment. If it is, then attach the access token.
* */
internal class AuthInterceptor(private val tokenProvider: AfaTokenProvider) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // With no token yet, authorize(null) matches the null current token and fetches one,
        // anonymous when logged out, before the first call.
        if (tokenProvider.accessToken == null) {
            tokenProvider.authorize(null)
        }
        val accessToken = tokenProvider.accessToken

       return if (accessToken == null) {
            chain.proceed(request)

        } else {
            val isKnownHost = Environment.isKnownHost(chain.request().url().host())
            val authToken = bearer(accessToken)

            // The request already carries the current token, for example a retry built by
            // AfAuthenticator, so it is sent unchanged.
            if (authToken == chain.request().header("Authorization")) {
                chain.proceed(request)
            } else {
                val newRequestBuilder = request.newBuilder()
                // Hosts unknown to Environment never receive the Authorization header, even when
                // their header differs from the token.
                if (isKnownHost) {
                    newRequestBuilder.header("Authorization", authToken)
                }

                chain.proceed(newRequestBuilder.build())
            }
        }
    }
}
