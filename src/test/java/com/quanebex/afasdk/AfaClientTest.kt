/*
 * Drives the AFA client against a MockWebServer whose base URL ends in /api/. Each test enqueues
 * canned responses in the order the client will request them, runs the calls to completion, and
 * then reads the recorded requests back with takeRequest in that same order. One test checks the
 * form-encoded token call and a paged typed endpoint, including the time-zone handling of a parsed
 * timestamp. The other checks that a 409 answer comes back as a Retrofit HttpException whose error
 * body the client's own Gson can decode.
 */
package com.quanebex.afasdk

import com.quanebex.afsdk.SDK
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit2.HttpException

class AfaClientTest {
    private val server = MockWebServer()
    private lateinit var afa: AFA

    @Before
    fun setUp() {
        // The server must be started before url() is called, since the base URL carries its port.
        server.start()
        afa = AFA(SDK.Config(server.url("/api/").toString(), OkHttpClient()))
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun tokenThenTypedEndpoint() {
        server.enqueue(MockResponse().setBody("""{"access_token":"acc","refresh_token":"ref","userid":7}"""))
        server.enqueue(MockResponse().setBody(
            """{"bodyCompositions":[{"createdDateTime":"2021-03-04T05:06:07+02:00","bioAge":31,"weightKg":80.5}]}"""))

        // blockingGet runs each call to completion, so the two requests reach the server in this
        // order, and the takeRequest calls below return them in the same order.
        val token = afa.auth.token("key", "ann", "p&w", "password").blockingGet()
        val scans = afa.evolt.bodyCompositions(7, 2, 25).blockingGet().bodyCompositions

        assertEquals("acc", token.accessToken)
        assertEquals("ref", token.refreshToken)
        assertEquals(7, token.userId)
        val tokenRequest = server.takeRequest()
        assertEquals("POST", tokenRequest.method)
        assertEquals("/api/token", tokenRequest.path)
        assertEquals("key", tokenRequest.getHeader("SEB-Api-Token"))
        assertTrue(tokenRequest.getHeader("Content-Type")!!.startsWith("application/x-www-form-urlencoded"))
        // The & in the password arrives as %26, which shows the body is form-encoded rather than
        // joined raw.
        assertEquals("username=ann&password=p%26w&grant_type=password", tokenRequest.body.readUtf8())

        assertEquals("/api/users/7/evolt/body-compositions?page=2&pageSize=25", server.takeRequest().path)
        // 05:06:07 at +02:00 is 03:06:07 UTC, so equal millis show the offset was applied and not
        // dropped.
        assertEquals(DateTime(2021, 3, 4, 3, 6, 7, DateTimeZone.UTC).millis, scans.single().createdDateTime.millis)
        assertEquals(31, scans.single().bioAge)
    }

    @Test
    fun httpErrorCarriesAfaErrorResponse() {
        server.enqueue(MockResponse().setResponseCode(409).setBody(
            """{"exceptions":[{"message":"Email in use","code":"EmailExists","info":{"existingEmail":"a@b.c"}}]}"""))

        // The 409 is handed back by blockingGet as the result value, which is cast here to
        // HttpException.
        val error = afa.evolt.linkEvoltAccount(7, EvoltVerificationDataResource("123", "a@b.c", "555"))
            .blockingGet() as HttpException
        val body = afa.gson.fromJson(error.response()!!.errorBody()!!.string(), AfaErrorResponse::class.java)

        assertEquals(409, error.code())
        assertEquals(AfaHttpError("Email in use", "EmailExists", AfaHttpErrorInfo("a@b.c")), body.exceptions.single())
        // The request body is compared as an exact string, so this also pins the JSON field names
        // and their order.
        assertEquals("""{"verificationCode":"123","evoltEmail":"a@b.c","evoltPhoneNumber":"555"}""",
            server.takeRequest().body.readUtf8())
    }
}
