/*
 * Rebuilds each outgoing request with an API token read from the provider on every call, a JSON
 * Accept header and the device's current locale tag, replacing earlier values of these headers.
 */
package com.quanebex.app.injection

import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

internal class HeaderInterceptor(private val apiKeyProvider: () -> String) : Interceptor {
    /**
     * Update headers for each request.
     */
    override fun intercept(chain: Interceptor.Chain): Response = chain
        .request()
        .newBuilder()
        .header("SEB-Api-Token", apiKeyProvider())
        .header("Accept", "application/json")
        .header("Accept-Language", Locale.getDefault().toLanguageTag())
        .build()
        .let(chain::proceed)
}
