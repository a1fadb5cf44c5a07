/*
 * Sets a fixed Api-Key header and a form-urlencoded Content-Type on every request, replacing
 * earlier values, before passing it on.
 */
package com.quanebex.app.injection

import okhttp3.Interceptor
import okhttp3.Response

internal class UAHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain
        .request()
        .newBuilder()
        .header("Api-Key", "UA_API_KEY_PLACEHOLDER")
        .header("Content-Type", "application/x-www-form-urlencoded")
        .build()
        .let(chain::proceed)
}
