/*
 * Sends one plain-text POST through an OkHttpClient with GzipRequestInterceptor, then checks on a
 * MockWebServer that the body arrives gzip-compressed with a Content-Encoding: gzip header.
 */
package com.vi.datasdk

import com.vi.datasdk.api.GzipRequestInterceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.GzipSource
import okio.Okio
import org.junit.Assert.assertEquals
import org.junit.Test

class GzipRequestInterceptorTest {
    @Test
    fun requestBodyIsSentGzipped() {
        val server = MockWebServer().apply { enqueue(MockResponse()) }
        val client = OkHttpClient.Builder().addInterceptor(GzipRequestInterceptor()).build()

        client.newCall(Request.Builder().url(server.url("/"))
            .post(RequestBody.create(MediaType.parse("text/plain"), "hello")).build()).execute().close()

        // takeRequest blocks until the server has recorded the request.
        val request = server.takeRequest()
        assertEquals("gzip", request.getHeader("Content-Encoding"))
        // The recorded body is still compressed; GzipSource inflates it back to the original text.
        assertEquals("hello", Okio.buffer(GzipSource(request.body)).readUtf8())
        server.shutdown()
    }
}
