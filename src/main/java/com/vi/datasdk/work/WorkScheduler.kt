/*
 * Builds GoogleFitUploadWorker requests and hands them to WorkManager, either as a recurring chain
 * or as one immediate run. Each request carries the config strings, its delay and whether it
 * should queue a follow-up. The worker reads these back to schedule the next link.
 */
package com.vi.datasdk.work

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.vi.datasdk.repository.ViConfigRepository
import java.util.concurrent.TimeUnit

object WorkScheduler {
    private const val BG_TASK_TAG = "GoogleFitUploadTask"
    private const val BG_TASK_IMMEDIATE_TAG = "GoogleFitUploadTaskImmediate"

    /**
     * Zero delay, its own tag and no follow-up, so it neither replaces nor extends the recurring
     * chain.
     */
    fun enqueueImmediateWork(context: Context, configRepository: ViConfigRepository) {
        enqueueWork(context, configRepository, 0, BG_TASK_IMMEDIATE_TAG, false)
    }

    /**
     * Starts or restarts the chain. Each later run is queued the same number of minutes after the
     * previous one starts.
     */
    fun enqueueWork(context: Context, configRepository: ViConfigRepository, initialDelayMinutes: Int) {
        enqueueWork(context, configRepository, initialDelayMinutes, BG_TASK_TAG, true)
    }

    /**
     * The chain's running worker queues the next run beside itself: as unique work it would either
     * replace that worker or wait on it and fail with it.
     */
    internal fun enqueueNextWork(context: Context, configRepository: ViConfigRepository, initialDelayMinutes: Int) {
        enqueueWork(context, configRepository, initialDelayMinutes, BG_TASK_TAG, true, fromWorker = true)
    }

    /**
     * Only the chain's tag is cancelled, and work under the immediate tag is left as it is.
     */
    fun cancelWork(context: Context) {
        WorkManager.getInstance(context).cancelAllWorkByTag(BG_TASK_TAG)
    }

    private fun enqueueWork(
        context: Context,
        configRepository: ViConfigRepository,
        minutes: Int,
        tag: String,
        queueNextOnFinish: Boolean,
        fromWorker: Boolean = false
    ) {
        val workRequestBuilder = OneTimeWorkRequest.Builder(GoogleFitUploadWorker::class.java)
            .setInitialDelay(minutes.toLong(), TimeUnit.MINUTES)
            .addTag(tag)

        workRequestBuilder.setInputData(
            GoogleFitUploadWorker.Data(
                configRepository.serverUrl,
                configRepository.sessionToken,
                minutes,
                queueNextOnFinish
            ).data
        )

        val workManager = WorkManager.getInstance(context)
        if (fromWorker) {
            workManager.enqueue(workRequestBuilder.build())
            return
        }
        // Runs queued by workers carry only the tag, so they are replaced here as well.
        workManager.cancelAllWorkByTag(tag)
        // The tag doubles as the unique work name, so REPLACE drops any pending or running request
        // under it.
        workManager.enqueueUniqueWork(
            tag,
            ExistingWorkPolicy.REPLACE,
            workRequestBuilder.build()
        )
    }
}
