/*
 * Adds a bearer Authorization header from the UA token stored at that moment, read anew for every
 * request. With no stored token the request goes on without that header.
 */
package com.quanebex.app.injection

import com.quanebex.afsdk.utils.http.bearer
import com.quanebex.app.auth.LoginManager
import okhttp3.Interceptor
import okhttp3.Response

internal class UAInterceptor(private val loginManager: LoginManager) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val authToken = loginManager.getUaIntegration()?.token?.authToken ?: ""
        val requestBuilder = request.newBuilder()
        if (authToken.isNotEmpty()) {
            requestBuilder.header("Authorization", bearer(authToken))
        }
        return chain.proceed(requestBuilder.build())
    }
}
