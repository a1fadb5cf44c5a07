/*
 * Writes sessions and their data through the Fit sessions client, then reads them back through
 * DataExtractor.queryGoogleFit, checking how workouts, sleep stages and missing permission come
 * out. dataSet() builds one point per value, each a minute long, starting at start. read() asks
 * for one event type from just before start to an hour later, and runs the main looper until the
 * callback delivers the events. Each test first stores a signed-in account holding the scopes of
 * the types it reads.
 */
package com.vi.datasdk

import android.app.Application
import org.robolectric.annotation.Config
import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.data.Session
import com.google.android.gms.fitness.request.SessionInsertRequest
import com.vi.datasdk.model.KitFitEvent
import com.vi.datasdk.model.KitFitEventType
import com.vi.datasdk.model.KitFitQueryInstruction
import com.vi.datasdk.model.WorkoutKitFitEvent
import com.vi.datasdk.util.DataExtractor
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the SDK on its own, inside any app
class GoogleFitReadersTest {
    private val context = RuntimeEnvironment.getApplication() as Context
    private val account = GoogleSignInAccount.createDefault()
    /**
     * A fixed instant in epoch milliseconds; every inserted session and point begins here.
     */
    private val start = 1_704_103_200_000L

    private fun insertSession(activity: String, end: Long, vararg dataSets: DataSet) {
        // The identifier includes the activity, so sessions of different activities get different
        // ids.
        val session = Session.Builder().setName("s").setIdentifier("id-$activity").setActivity(activity)
            .setStartTime(start, TimeUnit.MILLISECONDS).setEndTime(end, TimeUnit.MILLISECONDS).build()
        Fitness.getSessionsClient(context, account)
            .insertSession(SessionInsertRequest.Builder().setSession(session).apply { dataSets.forEach { addDataSet(it) } }.build())
    }

    /**
     * Point i covers the minute from start + i minutes to start + i + 1 minutes, so values 500 and
     * 700 fill the first two minutes.
     */
    private fun dataSet(type: DataType, field: Field, vararg values: Number) = DataSet.builder(source(type)).addAll(values.mapIndexed { i, v ->
        val builder = DataPoint.builder(source(type)).setTimeInterval(start + i * 60_000L, start + (i + 1) * 60_000L, TimeUnit.MILLISECONDS)
        // Int values use the int overload and all others are stored as floats, since each Fit
        // field accepts only its own format.
        if (v is Int) builder.setField(field, v).build() else builder.setField(field, v.toFloat()).build()
    }).build()

    private fun read(type: KitFitEventType, log: RecordingLog = RecordingLog()): List<KitFitEvent> {
        var events: List<KitFitEvent>? = null
        // The window opens 1 ms before start so that data beginning exactly at start falls inside
        // it.
        DataExtractor.queryGoogleFit(context, listOf(KitFitQueryInstruction(type, start - 1, start + 3_600_000)), { _, e -> events = e }, log)
        awaitOnMainLooper { events != null }
        return events!!
    }

    @Test
    fun workoutSessionIsReadBackWithItsDistanceAndCalories() {
        signInToFit(context, DataType.TYPE_WORKOUT_EXERCISE, DataType.TYPE_DISTANCE_DELTA, DataType.TYPE_CALORIES_EXPENDED)
        // A 30-minute running session with distance 500 + 700 and 80 calories.
        insertSession("running", start + 1_800_000, dataSet(DataType.TYPE_DISTANCE_DELTA, Field.FIELD_DISTANCE, 500f, 700f),
            dataSet(DataType.TYPE_CALORIES_EXPENDED, Field.FIELD_CALORIES, 80f))

        val workout = read(KitFitEventType.WORKOUT).single() as WorkoutKitFitEvent

        // Expected: 1800 seconds, 1200 distance, 80 calories, "running", the test app's package,
        // and an end 1 ms after the session's own end.
        assertEquals(WorkoutKitFitEvent(1800, 1200.0, 80.0, "running", context.packageName, KitFitEventType.WORKOUT,
            start, start + 1_800_001), workout)
    }

    @Test
    fun sleepSegmentsMapToSdkStages() {
        signInToFit(context, DataType.TYPE_SLEEP_SEGMENT)
        insertSession("sleep", start + 3_000_000, dataSet(DataType.TYPE_SLEEP_SEGMENT, Field.FIELD_SLEEP_SEGMENT_TYPE, 1, 2, 5, 9))

        // Fit segment types 1, 2, 5 and 9 come back as 2, 1, 5 and -1.
        assertEquals(listOf(2.0, 1.0, 5.0, -1.0), read(KitFitEventType.SLEEP_ANALYSIS).map { it.eventNumValue() })
    }

    @Test
    fun readingWithoutFitPermissionReportsNoEvents() {
        val log = RecordingLog()
        signOutOfFit(context) // no account holds the type's scope: the reader refuses before asking Fit
        // The first read returns no events because the account lacks the scope.
        assertEquals(emptyList<KitFitEvent>(), read(KitFitEventType.HEART_RATE, log))
        signInToFit(context, DataType.TYPE_HEART_RATE_BPM)
        Fitness.getConfigClient(context, account).disableFit() // the account holds it, but Fit refuses
        // The second read also returns no events because Fit refuses.
        assertEquals(emptyList<KitFitEvent>(), read(KitFitEventType.HEART_RATE, log))
        // Both reads share one log and together leave exactly these two error lines, in this
        // order.
        assertEquals(listOf("e GoogleFitDataTypeReader: OnFailure()", "e GoogleFitDataTypeReader: no permission to read type HEART_RATE"),
            log.lines.filter { it.startsWith("e ") })
    }
}
