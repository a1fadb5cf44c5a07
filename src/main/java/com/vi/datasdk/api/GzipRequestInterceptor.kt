/*
 * An OkHttp interceptor that gzip-compresses request bodies while they are being written. Requests
 * with no body, or with a Content-Encoding header already set, pass through unchanged. Other
 * requests are rebuilt with Content-Encoding gzip and a wrapping body that streams the original
 * bytes through a GzipSink.
 */
package com.vi.datasdk.api

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response
import okio.BufferedSink
import okio.GzipSink
import okio.Okio

class GzipRequestInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val compressedSupported = originalRequest.header("Content-Encoding") != null;

        // don't compress the request if it has no body or already declares a content encoding
        if (originalRequest.body() == null || compressedSupported) {
            return chain.proceed(originalRequest)
        }

        val compressedRequest = originalRequest.newBuilder()
            .header("Content-Encoding", "gzip")
            .method(originalRequest.method(), originalRequest.body()?.gzip())
            .build()

        return chain.proceed(compressedRequest)
    }


    private fun RequestBody.gzip(): RequestBody {
        val body = this
        return object : RequestBody() {

            override fun contentType(): MediaType? {
                return body.contentType()
            }

            override fun contentLength(): Long {
                // Returning -1 tells OkHttp the length is unknown, so the body is sent chunked
                // without a Content-Length header.
                return -1 // We don't know the compressed length in advance!
            }

            @Throws(IOException::class)
            override fun writeTo(sink: BufferedSink) {
                val gzipSink = Okio.buffer(GzipSink(sink))
                body.writeTo(gzipSink)
                // Closing flushes the buffer and writes the gzip trailer. Without it the server
                // would receive a truncated stream.
                gzipSink.close()
            }
        }
    }
}
