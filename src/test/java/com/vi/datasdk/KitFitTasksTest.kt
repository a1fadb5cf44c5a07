/*
 * Calls the upload and query-instruction tasks against MockWebServer responses and checks which
 * ViDataExtractionError each callback reports. Both helpers push the error, or "none" on success,
 * into one blocking queue and wait up to ten seconds, so each call takes exactly one result, in
 * order. The Api is created lazily, so a test can set up the server before the Api first reads its
 * URL.
 */
package com.vi.datasdk

import android.app.Application
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import com.vi.datasdk.api.Api
import com.vi.datasdk.error.ViDataExtractionError
import com.vi.datasdk.model.KitFitUserProfile
import com.vi.datasdk.task.KitFitEventUploadTask
import com.vi.datasdk.task.KitFitQueryInstructionsTask
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the SDK on its own, inside any app
class KitFitTasksTest {
    private val server = MockWebServer()
    private val errors = LinkedBlockingQueue<Any>()
    /**
     * url() is first read here, when a test first uses api; in the unreachable-server test that
     * happens after shutdown, so the Api points at a closed port.
     */
    private val api by lazy { Api(RuntimeEnvironment.getApplication(), server.url("").toString().removeSuffix("/"), RecordingLog()) }

    @After
    fun tearDown() = server.shutdown()

    private fun upload(): Any {
        KitFitEventUploadTask(api, { _, error -> errors.add(error ?: "none") }, RecordingLog())
            .postKitFitEvents(emptyList(), emptyList(), KitFitUserProfile(timestamp = 0), "token")
        // poll gives null after ten seconds, and !! turns a missing callback into a test failure.
        return errors.poll(10, TimeUnit.SECONDS)!!
    }

    private fun instructions(): Any {
        KitFitQueryInstructionsTask(api, { _, _, error -> errors.add(error ?: "none") }, RecordingLog()).getQueryInstructions("token")
        return errors.poll(10, TimeUnit.SECONDS)!!
    }

    @Test
    fun uploadStatusCodesMapToExtractionErrors() {
        // One queued response per upload, answered in order.
        val results = listOf(200, 401, 500, 404).map { code ->
            server.enqueue(MockResponse().setResponseCode(code))
            upload()
        }

        // 200 gives no error, 401 an invalid token, 500 a server error and 404 falls to unknown.
        assertEquals(listOf("none", ViDataExtractionError.INVALID_SESSION_TOKEN, ViDataExtractionError.SERVER_ERROR,
            ViDataExtractionError.UNKNOWN), results)
        // Only the first recorded request is checked; the uploads are sent as POST.
        assertEquals("POST", server.takeRequest().method)
    }

    @Test
    fun instructionsAnsweredWithoutContentAreAServerError() {
        // A body of JSON null gives instructions with no content.
        server.enqueue(MockResponse().setBody("null"))

        assertEquals(ViDataExtractionError.SERVER_ERROR, instructions())
    }

    @Test
    fun instructionsCutOffMidBodyAreANetworkError() {
        server.enqueue(MockResponse().setBody("""{"events":[]}""").setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY))

        // A connection dropped partway through the body counts as a network error, not a server
        // error.
        assertEquals(ViDataExtractionError.NETWORK_ERROR, instructions())
    }

    @Test
    fun unreachableServerIsANetworkError() {
        // Starting and then stopping leaves a port with nothing listening, which the lazily built
        // api then targets.
        server.start()
        server.shutdown()

        assertEquals(ViDataExtractionError.NETWORK_ERROR, instructions())
    }
}
