/*
 * Runs the SDK's data extraction against a MockWebServer and Google Fit data inserted through the
 * history client. In the end-to-end tests, the server's first response supplies the query
 * instructions and its second response accepts the upload; each test checks the callback's result
 * and the recorded requests. One test covers the throttle on attempts made too soon after the
 * last, and another calls the hourly aggregation directly. Fit delivers task results on the main
 * looper, so each asynchronous result is awaited with awaitOnMainLooper.
 */
package com.vi.datasdk

import android.app.Application
import org.robolectric.annotation.Config
import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.google.android.gms.fitness.data.DataType
import com.vi.datasdk.error.ViDataExtractionError
import com.vi.datasdk.model.KitFitEvent
import com.vi.datasdk.model.KitFitEventType
import com.vi.datasdk.model.KitFitEventWithIntValue
import com.vi.datasdk.model.KitFitQueryInstruction
import com.vi.datasdk.util.DataExtractor
import com.vi.datasdk.util.KitFitUploadTimeStore
import com.vi.datasdk.util.aggregateToHourlyResults
import java.text.SimpleDateFormat
import java.util.Locale
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the SDK on its own, inside any app
class DataExtractionTest {
    private val context = RuntimeEnvironment.getApplication() as Context
    /**
     * One server per test, shut down after each; url() starts it on first use.
     */
    private val server = MockWebServer()
    /**
     * One hour in milliseconds; every time below is an offset from start in these units.
     */
    private val hour = 3_600_000L
    // 10:00 local time on 2024-01-01, so that the day's summary covers every point used here
    private val start = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse("2024-01-01")!!.time + 10 * hour

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun extractionUploadsHourlyStepsAndDailySummaryReadFromFit() {
        initSdk(context, server.url("/").toString())
        signInToFit(context, DataType.TYPE_STEP_COUNT_DELTA)
        // Two points: 100 steps from 10:10 to 10:20 and 50 steps from 11:10 to 11:20.
        insertIntoFit(context, DataType.TYPE_STEP_COUNT_DELTA, listOf(
            stepsPoint(100, start + 600_000, start + 1_200_000), stepsPoint(50, start + hour + 600_000, start + hour + 1_200_000)))
        // The instructions ask for steps from 10:00 to 13:00 and for the day's summary of steps;
        // the second, empty 200 response accepts the upload.
        server.enqueue(MockResponse().setBody("""{"events":[{"event_type":"steps","start_date":$start,"end_date":${start + 3 * hour}}],
            "dailySummary":[{"day":"2024-01-01","event_types":["steps"]}]}"""))
        server.enqueue(MockResponse())

        var result: Pair<Boolean, ViDataExtractionError?>? = null
        ViDataSDK.attemptDataExtraction(context) { sent, error -> result = sent to error }
        awaitOnMainLooper { result != null }

        // true with no error means the upload was sent and accepted.
        assertEquals(true to null, result)
        val instructionsRequest = server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS)!!
        // The first request fetches the instructions and carries TestConfig's session token as a
        // Bearer header.
        assertEquals("GET /collect", "${instructionsRequest.method} ${instructionsRequest.path}")
        assertEquals("Bearer token-1", instructionsRequest.getHeader("Authorization"))
        val upload = JSONObject(server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS)!!.body.readUtf8())
        val events = upload.getJSONArray("events").let { a -> (0 until a.length()).map { a.getJSONObject(it) } }
        // Each hour with data becomes one event keyed by the hour's start: the 10:10 point goes to
        // start and the 11:10 point to start + hour.
        assertEquals(mapOf(start to 100, start + hour to 50), events.associate { it.getLong("start_date") to it.getInt("value") })
        val summary = upload.getJSONArray("dailySummary").getJSONObject(0)
        // The daily summary sums all of the day's steps: 100 + 50 = 150.
        assertEquals(150.0, summary.getJSONArray("events").getJSONObject(0).getDouble("value"), 0.0)
    }

    @Test
    fun extractionWithNoEventInstructionsStillUploadsTheDailySummary() {
        initSdk(context, server.url("/").toString())
        signInToFit(context, DataType.TYPE_STEP_COUNT_DELTA)
        insertIntoFit(context, DataType.TYPE_STEP_COUNT_DELTA, listOf(stepsPoint(100, start + 600_000, start + 1_200_000)))
        // No event instructions at all, so the only thing to upload is the summary.
        server.enqueue(MockResponse().setBody("""{"events":[],"dailySummary":[{"day":"2024-01-01","event_types":["steps"]}]}"""))
        server.enqueue(MockResponse())

        var result: Pair<Boolean, ViDataExtractionError?>? = null
        ViDataSDK.attemptDataExtraction(context) { sent, error -> result = sent to error }
        awaitOnMainLooper { result != null }

        assertEquals(true to null, result)
        // Discards the instructions request so that the next take returns the upload.
        server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS)
        val upload = JSONObject(server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS)!!.body.readUtf8())
        assertEquals(100.0, upload.getJSONArray("dailySummary").getJSONObject(0).getJSONArray("events").getJSONObject(0).getDouble("value"), 0.0)
    }

    @Test
    fun attemptWithinAMinuteOfTheLastIsTooFrequent() {
        initSdk(context)
        // Records an attempt now, so the call below falls within a minute of it.
        KitFitUploadTimeStore(context).updateLastUpdateAttemptTimestamp()

        var result: Pair<Boolean, ViDataExtractionError?>? = null
        ViDataSDK.attemptDataExtraction(context) { sent, error -> result = sent to error }

        // Asserted with no wait, so the throttled callback must run before attemptDataExtraction
        // returns.
        assertEquals(false to ViDataExtractionError.TOO_FREQUENT, result)
    }

    @Test
    fun eventSpanningHoursIsSpreadOverTheHoursFitHasNoDataFor() {
        // Fit holds 4 of the event's 10 steps, in the first hour; the other 6 go evenly to the two empty hours
        signInToFit(context, DataType.TYPE_STEP_COUNT_DELTA)
        insertIntoFit(context, DataType.TYPE_STEP_COUNT_DELTA, listOf(stepsPoint(4, start + 600_000, start + 1_200_000)))
        // The instruction and the event both cover the same three hours, from start to start + 3
        // hours.
        val instruction = KitFitQueryInstruction(KitFitEventType.STEPS, start, start + 3 * hour)
        val spanning = KitFitEventWithIntValue(10, KitFitEventType.STEPS, start, start + 3 * hour)

        var hourly: List<KitFitEvent>? = null
        // Fit is queried per hour of the instruction, and results arrive on the main looper.
        DataExtractor.aggregateToHourlyResults(context, instruction, listOf(spanning), RecordingLog()) { hourly = it }
        awaitOnMainLooper { hourly != null }

        // Trace: the first hour keeps Fit's 4; the remaining 10 − 4 = 6 is split over the two
        // hours with no Fit data, giving 3 each.
        assertEquals(listOf(start to 4.0, start + hour to 3.0, start + 2 * hour to 3.0),
            hourly!!.map { it.startDate to it.eventNumValue() })
    }
}
