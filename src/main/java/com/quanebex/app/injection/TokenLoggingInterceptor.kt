/*
 * Passes each request on unchanged and, only when the response isn't successful, logs its status,
 * the grant_type form value and the response body at debug level.
 */
package com.quanebex.app.injection

import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

internal class TokenLoggingInterceptor : Interceptor {
    /**
     * Logs responses when getting tokens fails.
     */
    override fun intercept(chain: Interceptor.Chain): Response {

        val call = chain.request()
        val rsp = chain.proceed(call)
        if (!rsp.isSuccessful) {
            Timber.d("Token error: ${rsp.code()} ${rsp.message()} grant_type: ${call.formValue("grant_type")} body: ${rsp.readBodyAsString()}")
        }
        return rsp
    }
}
