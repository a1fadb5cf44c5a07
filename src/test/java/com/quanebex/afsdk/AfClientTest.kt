/*
 * Exercises the AF client against a MockWebServer at /v1/. One test is a typed GET with an expand
 * query. The other is a PATCH whose body Patch.these builds from an old and a new copy of a local
 * Member. Each test enqueues one response, runs the call to completion and then inspects the
 * single recorded request.
 */
package com.quanebex.afsdk

import com.google.gson.JsonParser
import com.quanebex.afsdk.patch.PatchParameter
import com.quanebex.afsdk.serializer.Patch
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

class AfClientTest {
    /**
     * Holds only the fields the patch lambdas read; old and new differ in firstName and postCode
     * alone.
     */
    private data class Member(val firstName: String, val email: String, val city: String, val postCode: String)

    private val server = MockWebServer()
    private lateinit var af: AF

    @Before
    fun setUp() {
        server.start()
        af = AF(SDK.Config(server.url("/v1/").toString(), OkHttpClient()))
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun getUserReadsTypedResource() {
        server.enqueue(MockResponse().setBody(
            """{"id":5,"firstName":"Ann","lastName":"Lee","dateOfBirth":"1990-05-06T00:00:00Z"}"""))

        val user = af.user.get(5, "coach").blockingGet()

        assertEquals("/v1/users/5?expand=coach", server.takeRequest().path)
        // The UTC midnight timestamp is read as a LocalDate of that same day.
        assertEquals(UserResource(5, firstName = "Ann", lastName = "Lee", dateOfBirth = LocalDate(1990, 5, 6)), user)
    }

    @Test
    fun patchSendsOnlyChangedFields() {
        server.enqueue(MockResponse().setBody("""{"id":5,"firstName":"Bo","lastName":"Lee"}"""))
        val old = Member("Ann", "a@b.c", "Oslo", "0150")
        val new = Member("Bo", "a@b.c", "Oslo", "0151")
        val phones = listOf(PhoneResource(PhoneResource.TYPE_MOBILE, "555", null))

        // Fields built with patch { } are sent only when the old and new values differ, so email
        // and city stay out. Fields given PatchParameter(false, …) stay out as well, while
        // PatchParameter(true, phones) is sent even though there is no old value to compare.
        af.member.patch(5, Patch.these(old, new) {
            MemberPatchResource(
                firstName = patch { firstName },
                lastName = PatchParameter(false, null),
                email = patch { email },
                Address = group {
                    // The group is sent as a nested object that holds only its changed field, here
                    // postCode.
                    MemberAddressPatchResource(
                        city = patch { city },
                        stateProvince = PatchParameter(false, null),
                        postCode = patch { postCode },
                        address = PatchParameter(false, null),
                        address2 = PatchParameter(false, null)
                    )
                },
                phoneNumbers = PatchParameter(true, phones)
            )
        }).blockingGet()

        val request = server.takeRequest()
        assertEquals("PATCH", request.method)
        // Both sides are parsed with JsonParser, so key order and whitespace don't matter, only
        // the fields and their values; the phone's TYPE_MOBILE constant is expected to come out as
        // its "label" text.
        assertEquals(
            JsonParser.parseString("""{"firstName":"Bo","Address":{"postCode":"0151"},"phoneNumbers":[{"label":"Mobile","number":"555"}]}"""),
            JsonParser.parseString(request.body.readUtf8())
        )
    }
}
