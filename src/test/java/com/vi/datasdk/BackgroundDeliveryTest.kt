/*
 * Checks how the SDK schedules Fit uploads through WorkManager. Each test clears WorkManager's
 * process-wide instance, initialises it with its own executor, points the SDK at a server through
 * initSdk, and then reads back the queued work. The first test reads the stored WorkSpecs for the
 * two unique work names. The second runs one worker against an address where nothing listens and
 * checks that the next run stays queued after the failure.
 */
package com.vi.datasdk

import android.app.Application
import org.robolectric.annotation.Config
import android.content.Context
import org.robolectric.RuntimeEnvironment
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.vi.datasdk.work.GoogleFitUploadWorker
import com.vi.datasdk.work.WorkScheduler
import java.util.concurrent.Executors
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the SDK on its own, inside any app
class BackgroundDeliveryTest {
    private val context = RuntimeEnvironment.getApplication() as Context

    @Test
    fun dailyDeliveryQueuesAnImmediateRunAndADailyChain() {
        // Another test in this JVM, or the manifest's start-up provider, may have started WorkManager already
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        // With both the default instance and the delegate cleared, the initialize call below is
        // not rejected as a second initialization.
        WorkManagerImpl.setDelegate(null)
        // Workers are queued but never run
        WorkManager.initialize(context, Configuration.Builder().setExecutor { }.build())
        initSdk(context, "https://vi.example")

        // DAILY is expected to queue two unique works: one immediate run and one daily run that
        // queues its own successor.
        ViDataSDK.setUpBackgroundDelivery(context, BackgroundDeliveryInterval.DAILY)

        val specs = WorkManagerImpl.getInstance(context)!!.workDatabase.workSpecDao()
        // The work database may not be read on the main thread
        val queued = Executors.newSingleThreadExecutor().submit<List<List<Any?>>> { listOf("GoogleFitUploadTaskImmediate", "GoogleFitUploadTask").map { name ->
            val spec = specs.getWorkSpec(WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get().single().id.toString())!!
            // initialDelay is in milliseconds, so /60_000 gives minutes (86_400_000 ms → 1440).
            // Each row holds that delay, the INITIAL_DELAY_MINUTES input (-1 if absent),
            // QUEUE_NEXT_ON_FINISH (false if absent) and SERVER_URL.
            listOf(spec.initialDelay / 60_000, spec.input.getInt(GoogleFitUploadWorker.Data.INITIAL_DELAY_MINUTES, -1),
                spec.input.getBoolean(GoogleFitUploadWorker.Data.QUEUE_NEXT_ON_FINISH, false), spec.input.getString(GoogleFitUploadWorker.Data.SERVER_URL))
        } }.get()

        // The immediate run has no delay and queues nothing after it; the daily run waits 1440
        // minutes (24 hours) and queues the next one when it finishes; both carry the URL given to
        // initSdk.
        assertEquals(listOf(listOf(0L, 0, false, "https://vi.example"), listOf(1440L, 1440, true, "https://vi.example")), queued)
    }

    @Test
    fun aFailedRunLeavesTheNextRunQueued() {
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
        // A real single-thread executor, unlike the no-op one above, so the worker started below
        // actually runs.
        WorkManager.initialize(context, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build())
        // Nothing listens at the stopped server's address, so the run fails with a network error
        val server = MockWebServer().apply { start(); shutdown() }
        // The server URL ends in "/", which is removed so that it matches the form initSdk stores.
        initSdk(context, server.url("").toString().removeSuffix("/"))
        WorkScheduler.enqueueWork(context, TestConfig, 60)
        val workManager = WorkManager.getInstance(context)
        // Every read of work state goes to this one background thread and is awaited with get(),
        // keeping the work database off the main thread.
        val db = Executors.newSingleThreadExecutor()
        val first = db.submit<java.util.UUID> { workManager.getWorkInfosForUniqueWork("GoogleFitUploadTask").get().single().id }.get()

        // startWork runs the queued work right away instead of waiting for its delay.
        WorkManagerImpl.getInstance(context)!!.startWork(first.toString())
        // Polls until the first run reaches a finished state; a missing WorkInfo also counts as
        // finished, so the loop cannot wait for a record that no longer exists.
        awaitOnMainLooper { db.submit<Boolean> { workManager.getWorkInfoById(first).get()?.state?.isFinished ?: true }.get() }

        // States are looked up by the worker's class-name tag and sorted by enum order, so
        // ENQUEUED (the next run) comes before FAILED (the run that hit the network error).
        assertEquals(listOf(WorkInfo.State.ENQUEUED, WorkInfo.State.FAILED), db.submit<List<WorkInfo.State>> {
            workManager.getWorkInfosByTag(GoogleFitUploadWorker::class.java.name).get().map { it.state }.sorted() }.get())
    }
}
