/*
 * Runs one background data extraction for the SDK from WorkManager and reports the outcome both as
 * the work Result and as a broadcast. The server URL and session token arrive as input data under
 * the keys in Data, which the scheduler fills. They rebuild a config repository, which initializes
 * the SDK if nothing has done so yet. When the input asks for it, the worker first queues the next
 * run through WorkScheduler, so a chain keeps going whether or not this run succeeds.
 */
package com.vi.datasdk.work

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import com.vi.datasdk.ViDataSDK
import com.vi.datasdk.error.ViDataExtractionError
import com.vi.datasdk.log.ViLog
import com.vi.datasdk.repository.ViConfigRepository

class GoogleFitUploadWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : ListenableWorker(appContext, workerParams) {
    companion object {
        const val TAG = "GoogleFitUploadWorker"
    }

    /**
     * Packs the four run settings under the key names that startWork and its helpers read back
     * from inputData.
     */
    class Data(
        serverUrl: String,
        sessionToken: String,
        initialDelayMinutes: Int,
        queueNextOnFinish: Boolean
    ) {
        companion object {
            const val SERVER_URL = "SERVER_URL"
            const val SESSION_TOKEN = "SESSION_TOKEN"
            const val INITIAL_DELAY_MINUTES = "INITIAL_DELAY_MINUTES"
            const val QUEUE_NEXT_ON_FINISH = "QUEUE_NEXT_ON_FINISH"
        }
        /**
         * Every value goes through the generic put overload, which is restricted API, hence the
         * lint suppression.
         */
        @SuppressLint("RestrictedApi")
        val data: androidx.work.Data =
            androidx.work.Data.Builder()
                .put(Companion.SERVER_URL, serverUrl)
                .put(Companion.SESSION_TOKEN, sessionToken)
                .put(Companion.INITIAL_DELAY_MINUTES, initialDelayMinutes)
                .put(Companion.QUEUE_NEXT_ON_FINISH, queueNextOnFinish)
                .build()
    }

    /**
     * Writes straight to Logcat. It is used before the SDK has its own logger and is handed to the
     * SDK when the worker initializes it.
     */
    private class ConsoleLogger : ViLog {
        override fun d(tag: String, message: String) {
            Log.d(tag, message)
        }

        override fun e(tag: String, message: String?, throwable: Throwable?) {
            Log.e(tag, message, throwable)
        }

        override fun i(tag: String, message: String) {
            Log.i(tag, message)
        }

        override fun v(tag: String, message: String) {
            Log.v(tag, message)
        }

        override fun w(tag: String, message: String?, throwable: Throwable?) {
            Log.w(tag, message, throwable)
        }
    }

    override fun startWork(): ListenableFuture<Result> {
        val sdkLog = if (ViDataSDK.initialized) {
            ViDataSDK.log
        } else {
            ConsoleLogger()
        }
        sdkLog.d(TAG, "startWork()) - SDK already initialized = ${ViDataSDK.initialized}")
        return CallbackToFutureAdapter.getFuture { completer ->
            val repository = configRepository()
            if (repository != null) {
                // Queued before initialization and extraction, so a failing or throwing run still
                // leaves its successor scheduled.
                if (inputData.getBoolean(Data.QUEUE_NEXT_ON_FINISH, false)) {
                    enqueueNextWorker(repository)
                }
                if (!ViDataSDK.initialized) {
                    ViDataSDK.log.i(TAG, "Going to initialize the SDK from the worker...")
                    ViDataSDK.initialize(
                        applicationContext,
                        repository,
                        ConsoleLogger()
                    )
                }

                try {
                    ViDataSDK.log.e(TAG, "attemptDataExtraction from worker...")
                    // Only exceptions raised while this call runs reach the catch below. The
                    // callback's result reaches the future through completer.set, after the
                    // broadcast.
                    ViDataSDK.attemptDataExtraction(applicationContext) { success, error ->
                        ViDataSDK.log.d(TAG, "attemptDataExtraction from worker finished with success: $success error: $error")
                        broadcastIntent(success, error)
                        if (success) {
                            completer.set(Result.success())
                        } else {
                            completer.set(Result.failure())
                        }
                    }
                } catch (e: Exception) {
                    ViDataSDK.log.e(TAG, "Unable to execute work. Caught an exception: $e")
                    completer.setException(e)
                }
            } else {
                sdkLog.e(TAG, "Unable to execute work. configRepository is null")
            }
        }
    }

    /**
     * Sends an implicit broadcast with a boolean success extra, plus an error extra only when one
     * exists. The stopped-packages flag lets apps in the stopped state receive it too.
     */
    private fun broadcastIntent(success: Boolean, error: ViDataExtractionError?) {
        val intent = Intent()
        intent.action = "com.vi.datasdk.action.result"
        intent.putExtra("success", success)
        error?.let {
            intent.putExtra("error", it)
        }
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
        applicationContext.sendBroadcast(intent)
    }

    /**
     * Returns null unless both strings are present in inputData, and then startWork neither queues
     * a successor nor runs an extraction.
     */
    private fun configRepository(): ViConfigRepository? {
        val serverUrl = inputData.getString(Data.SERVER_URL)
        val sessionToken = inputData.getString(Data.SESSION_TOKEN)

        return if (serverUrl != null && sessionToken != null) {
            object : ViConfigRepository {
                override val sessionToken: String = sessionToken
                override val serverUrl: String = serverUrl
            }
        } else {
            null
        }
    }

    private fun enqueueNextWorker(repository: ViConfigRepository) {
        ViDataSDK.log.i(TAG, "EnqueueNextWorker for the next 60 minutes")
        // Reuses the delay this run was queued with, or 60 minutes if the key is absent. The delay
        // counts from when this worker starts, not from when it finishes.
        val delayMinutes = inputData.getInt(Data.INITIAL_DELAY_MINUTES, 60)

        WorkScheduler.enqueueNextWork(applicationContext, repository, delayMinutes)
    }
}
