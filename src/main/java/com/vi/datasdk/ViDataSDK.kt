package com.vi.datasdk

import android.content.Context
import android.util.Log
import com.vi.datasdk.api.Api
import com.vi.datasdk.error.ViDataExtractionError
import com.vi.datasdk.log.LogFileUtil
import com.vi.datasdk.log.LogWrapper
import com.vi.datasdk.log.SessionFileLogger
import com.vi.datasdk.log.ViLog
import com.vi.datasdk.repository.ViConfigRepository
import com.vi.datasdk.storage.StateManager
import com.vi.datasdk.util.DataExtractor
import com.vi.datasdk.util.KitFitUploadTimeStore
import com.vi.datasdk.work.WorkScheduler

object ViDataSDK {

    private const val VERSION = "2.1.0"
    private const val TAG = "ViDataSDK"

    private lateinit var configRepository: ViConfigRepository
    internal var initialized: Boolean = false
    internal lateinit var log: ViLog

    /**
     * Initializes the ViDataSDK with the provided context, configuration repository, and logging instance.
     *
     * This function must be called before making any other calls to the SDK. It is designed to be called only once during the lifecycle of the application. If called a second time, it will only log an error message but will not reinitialize the SDK.
     *
     * @param context The application context. This parameter can come from your Application class or an Activity class.
     * @param configRepository An implementation of [ViConfigRepository] that provides the SDK with the necessary configuration values, such as [ViConfigRepository.serverUrl].
     * @param log An implementation of [ViLog] for logging SDK activities and debugging information.
     */
    fun initialize(context: Context, configRepository: ViConfigRepository, log: ViLog) {
        // A second call only logs, through the wrapper built on the first call. The first
        // configRepository and log stay in use.
        if (initialized) {
            ViDataSDK.log.e(
                tag = TAG,
                message = "The Vi Data SDK can only be initialized once.\n If you're trying to update configRepository, you should instead make your \n ViConfigRepository implementation return new values\n - the SDK will pick those up when it needs to. "
            )
        } else {
            val logFileDirPath = LogFileUtil.logFilesDirPath(context)
            ViDataSDK.configRepository = configRepository
            // Wraps the caller's log so that each message also goes to a session file under
            // logFileDirPath.
            ViDataSDK.log = LogWrapper(log, SessionFileLogger(logFileDirPath))
            // log must be assigned before this line, because reading an unassigned lateinit
            // property throws.
            ViDataSDK.log.d(
                tag = TAG,
                message = "Vi Data SDK for Android Initialized - (v${VERSION})"
            )
            ViDataSDK.log.d(
                tag = TAG,
                message = "SDK installation id: ${installationId(context)}"
            )
            initialized = true

            // Tidy up by deleting old log files
            LogFileUtil.deleteOldLogFiles(context, log)
        }
    }


    /**
     * This function triggers an immediate attempt to collect health data and send it to the back end. You may call this function in response to a user action or external event (such as cron based triggers for example).
     * When the completion closure runs, you can infer the results of the attempt from the returned Boolean and [ViDataExtractionError] parameter:
     *
     * - If the first parameter is true, the SDK attempted to send the collected data.
     * - If the first parameter is false, the second parameter will contain an error code. Refer to that enum type to learn more about the different error reasons and when to retry.
     *
     * If an attempt happened already less than 60 seconds ago, the function will return immediately and call the completion block with the [ViDataExtractionError.TOO_FREQUENT] error code.
     *
     * @param completion A closure invoked upon completion of the data extraction attempt. Contains a Boolean indicating success or failure, and a [ViDataExtractionError] value for any error details.
     */
    fun attemptDataExtraction(
        context: Context,
        completion: (sentSuccess: Boolean, error: ViDataExtractionError?) -> Unit
    ) {
        // Before initialize, ViDataSDK.log is unassigned, so android Log is used here. The
        // completion is never invoked in this case.
        if (!initialized) {
            Log.e(TAG, "The Vi Data SDK must be initialized before calling attemptDataExtraction")
            return
        }

        // rate limit extraction attempts
        val uploadTimeStore = KitFitUploadTimeStore(context)
        val lastUpdateAttemptTime =
            uploadTimeStore.secondsPassedSinceLastAttempt()

        // Null means no earlier attempt was recorded, so a first call is never rate limited.
        if (lastUpdateAttemptTime != null) {
            // For example, 45 seconds since the last attempt is rejected, and 60 or more proceeds.
            if (lastUpdateAttemptTime < 60) {
                ViDataSDK.log.d(
                    tag = "DataExtractor",
                    message = "only ${lastUpdateAttemptTime} seconds have passed since the last data extraction - skipping this attempt"
                )

                completion(false, ViDataExtractionError.TOO_FREQUENT)
                return
            }
        }

        // The timestamp is stored before extraction runs, so an attempt that fails or is still
        // running still starts the 60-second window.
        uploadTimeStore.updateLastUpdateAttemptTimestamp()

        // Here log is the wrapped ViDataSDK.log, so Api and DataExtractor also write to the
        // session file.
        return DataExtractor.attemptDataExtraction(
            Api(context, configRepository.serverUrl, log),
            configRepository,
            log,
            context,
            completion
        )
    }

    fun cancelBackgroundDelivery(context: Context) {
        if (!initialized) {
            Log.e(
                TAG,
                "The Vi Data SDK must be initialized before calling cancelBackgroundDelivery"
            )
            return
        }

        log.d("ViDataSDK", "cancelling existing background tasks")

        WorkScheduler.cancelWork(context)
    }

    fun setUpBackgroundDelivery(context: Context, deliveryInterval: BackgroundDeliveryInterval) {
        if (!initialized) {
            Log.e(
                TAG,
                "The Vi Data SDK must be initialized before calling setUpBackgroundDelivery"
            )
            return
        }

        // One run is queued right away, in addition to the periodic work.
        WorkScheduler.enqueueImmediateWork(context, configRepository)

        // HOURLY gives 60 and every other value gives 1440, which are the minutes in an hour and
        // in a day.
        val interval: Int =
            if (deliveryInterval == BackgroundDeliveryInterval.HOURLY) 60 else 1440;

        WorkScheduler.enqueueWork(context, configRepository, interval)
    }

    /**
     * This has no initialized check. Api calls it for each request header, creating a new
     * StateManager every time.
     */
    internal fun installationId(context: Context): String {
        return StateManager(context).getInstallationId()
    }

    fun version(): String {
        return VERSION
    }

}
