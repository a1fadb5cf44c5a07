/*
 * Adds an Api-Key header to each request. When the caller set a non-empty OAuthToken header, it
 * also adds an Authorization header carrying that token as a bearer token.
 */
package com.quanebex.app.injection

import com.quanebex.afsdk.utils.http.bearer
import okhttp3.Interceptor
import okhttp3.Response

internal class FitbitInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val oAuthToken = request.header("OAuthToken")

        val newRequestBuilder = request.newBuilder().apply {
            header("Api-Key", "YOUR_FITBIT_API_KEY")
            if (!oAuthToken.isNullOrEmpty()) header("Authorization", bearer(oAuthToken))
        }

        return chain.proceed(newRequestBuilder.build())
    }
}
