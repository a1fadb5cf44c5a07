/*
 * Pulls health data from Google Fit as instructed by the backend and uploads it together with
 * daily summaries and a user profile. attemptDataExtraction drives the flow: it fetches event and
 * daily instructions through KitFitManager and normalises each event instruction's end date. It
 * then passes the list to queryGoogleFit, which dispatches each instruction to the reader object
 * for its event type. Each reader result goes through aggregateToHourlyResults into a shared
 * Vector, and an AtomicInteger counts callbacks so that the daily summary query and the single
 * post start only after the last instruction reports. verifyResults and ResultsPerDay group events
 * by calendar day for debug logging.
 */
package com.vi.datasdk.util

import android.content.Context

import com.vi.datasdk.ViDataSDK
import com.vi.datasdk.api.Api
import com.vi.datasdk.error.ViDataExtractionError
import com.vi.datasdk.googlefit.reader.base.GoogleFitDataTypeReader
import com.vi.datasdk.googlefit.reader.bmr.GoogleFitBasalMetabolicRateReader
import com.vi.datasdk.googlefit.reader.bodyfat.GoogleFitBodyFatReader
import com.vi.datasdk.googlefit.reader.calories.GoogleFitActiveEnergyBurnedReader
import com.vi.datasdk.googlefit.reader.distance.GoogleFitCyclingDistanceReader
import com.vi.datasdk.googlefit.reader.distance.GoogleFitWalkingRunningDistanceReader
import com.vi.datasdk.googlefit.reader.heartrate.GoogleFitHeartRateReader
import com.vi.datasdk.googlefit.reader.height.GoogleFitHeightReader
import com.vi.datasdk.googlefit.reader.sleep.GoogleFitSleepReader
import com.vi.datasdk.googlefit.reader.steps.GoogleFitStepsReader
import com.vi.datasdk.googlefit.reader.weight.GoogleFitWeightReader
import com.vi.datasdk.googlefit.reader.workouts.GoogleFitWorkoutReader
import com.vi.datasdk.log.ViLog
import com.vi.datasdk.model.KitFitEvent
import com.vi.datasdk.model.KitFitEventType
import com.vi.datasdk.model.KitFitQueryInstruction
import com.vi.datasdk.model.KitFitUserProfile
import com.vi.datasdk.repository.ViConfigRepository
import com.vi.datasdk.task.KitFitManager
import com.vi.datasdk.util.extension.asDateString
import com.vi.datasdk.util.extension.fullFormat
import com.vi.datasdk.util.extension.isRoundedHour
import com.vi.datasdk.util.extension.midnight
import com.vi.datasdk.util.extension.nextDay
import com.vi.datasdk.util.extension.sliceToDays
import com.vi.datasdk.util.extension.startHour

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.Vector
import java.util.concurrent.atomic.AtomicInteger

/**
 * Holds no mutable state; every call receives its api, repository, log and context as parameters,
 * so nothing carries over from one extraction to the next.
 */
object DataExtractor {

    const val TAG = "DataExtractor"
    const val ENABLE_HOURLY_AGGREGATION = true

    /**
     * A fresh profile is built for each upload and stamped with the time of that call.
     */
    fun getUserProfile(): KitFitUserProfile {
        // Biological sex and birth date are left null; the time zone id comes from the device default.
        return KitFitUserProfile(
            timestamp = System.currentTimeMillis(),
            timeZone = TimeZone.getDefault().id
        )
    }

    /**
     * Runs one full extraction and reports through completion in one of three ways: false with the
     * error if fetching instructions fails, true with no error when there is nothing to send, or
     * otherwise the success flag and error returned by the post. The instruction objects are
     * changed in place before querying, so the readers see the adjusted end dates.
     */
    internal fun attemptDataExtraction(
        api: Api,
        configRepository: ViConfigRepository,
        log: ViLog,
        context: Context,
        completion: (Boolean, ViDataExtractionError?) -> Unit
    ) {
        log.d(TAG, "attempting data extraction")
        // The token is read once, so the instruction fetch and the later post use the same session
        // value.
        val sessionToken = configRepository.sessionToken
        KitFitManager.getKitFitQueryInstructions(
            api,
            sessionToken,
            log
        ) { instructions, dailyInstructions, error ->

            if (error != null) {
                ViDataSDK.log.w(TAG, "failed to get instructions, not going to query Google Fit")
                // On an instruction error nothing is queried or uploaded, and completion is the
                // only callback made.
                completion.invoke(false, error)

            } else {
                for (i in instructions.indices) {
                    val isHourlyAggregationEnabledEndToEnd = isHourlyAggregationEnabledForType(
                        instructions[i].eventType
                    )

                    // An open-ended instruction is closed at the current time so that every reader
                    // gets a concrete end date; this is also why the !! uses below never see null.
                    if (instructions[i].endDate == null) {
                        instructions[i].endDate = System.currentTimeMillis()
                    } else if (isHourlyAggregationEnabledEndToEnd && !instructions[i].endDate!!.isRoundedHour()) {
                        log.w(
                            TAG, "Warning - Backend did not return a rounded end date hour " +
                                    "'${instructions[i].endDate}' for type=${instructions[i].eventType} for hourly data " +
                                    "aggregation. Going to trim end date to a rounded hour."
                        )
                    }

                    // For hourly types the end is cut back by startHour, which the warning above
                    // describes as trimming to a rounded hour, so an end of 10:37 becomes 10:00.
                    // requestOneHourMore is then set on the same instruction's settings for the
                    // reader to use.
                    if (isHourlyAggregationEnabledEndToEnd) {
                        instructions[i].endDate = Date(instructions[i].endDate!!).startHour().time
                        instructions[i].settings.requestOneHourMore = true
                    }
                }

                // need to make sure that this doesn't call the completion block until
                // instructions are finished listening
                val totalQueriesExpected = instructions.size

                // Each instruction produces exactly one aggregated callback, so the batch counts
                // as finished only when this counter equals the number of instructions. The daily
                // summaries and the upload then run once, after the last one, or below when there
                // are no instructions.
                val callbackCount = AtomicInteger(0)
                // Vector's methods are synchronized, so callbacks that add results from different
                // threads do not corrupt the list.
                val eventPayload = Vector<KitFitEvent>()

                // This local function is shared by the last-callback path and the no-instructions
                // path so that both upload the same way. It captures eventPayload, sessionToken
                // and completion from the enclosing call.
                fun queryDailySummariesAndUpload() {
                    queryDailySummaryList(
                        context,
                        dailyInstructions,
                        log
                    ) { dailySummaryList ->
                        if (eventPayload.isEmpty() && dailySummaryList.isEmpty()) {
                            log.d(TAG, "No events and daily summary data to upload.")
                            completion.invoke(true, null)
                        } else {
                            log.d(
                                TAG, "Preparing to upload ${eventPayload.size} events and " +
                                        "${dailySummaryList.size} daily summary..."
                            )
                            // toList copies the Vector, so the post receives a fixed list rather
                            // than the shared collection.
                            KitFitManager.postKitFitEvents(
                                api,
                                sessionToken,
                                ViDataSDK.log,
                                eventPayload.toList(),
                                dailySummaryList.toList(),
                                getUserProfile()
                            ) { success, postError ->
                                ViDataSDK.log.d(
                                    TAG, "finished uploading google fit data"
                                )
                                completion.invoke(success, postError)
                            }
                        }
                    }
                }

                queryGoogleFit(context, instructions, { instruction, results ->

                    aggregateToHourlyResults(
                        context,
                        instruction,
                        results,
                        log
                    ) { hourlyAggregatedResults ->
                        eventPayload.addAll(hourlyAggregatedResults)
                        // incrementAndGet hands each caller a distinct value. With three
                        // instructions the counts are 1, 2 and 3, and only the callback that sees
                        // 3 starts the upload, whatever order the results arrive in.
                        val count = callbackCount.incrementAndGet()
                        log.d(
                            TAG, "${hourlyAggregatedResults.size} results for " +
                                    "$instruction.type. callback count: $callbackCount/$totalQueriesExpected"
                        )

                        // only continue once all of the callbacks have been called
                        if (count == totalQueriesExpected) {
                            ViDataSDK.log.d(TAG, "Done collecting events data.")
                            queryDailySummariesAndUpload()
                        }
                    }
                }, ViDataSDK.log)
                // With no event instructions no reader calls back, so the daily summaries are
                // queried and uploaded here.
                if (instructions.isEmpty()) {
                    queryDailySummariesAndUpload()
                }
            }
        }
    }

    /**
     * Logs how one instruction's results spread over calendar days and changes nothing. Like
     * attemptDataExtraction, it uses the current time when the end date is null.
     */
    private fun verifyResults(
        instruction: KitFitQueryInstruction,
        results: List<KitFitEvent>,
        log: ViLog
    ) {
        val to = instruction.endDate ?: System.currentTimeMillis()
        log.d(
            TAG,
            "Verifying ${results.size} results for ${instruction.eventType} from (${instruction.startDate.asDateString()}) " +
                    "to (${to.asDateString()})"
        )
        val queryableResultDates: List<Date> =
            Date().sliceToDays(instruction.startDate, to = to)
        // An empty day slice ends the check early, leaving only this log line.
        if (queryableResultDates.isEmpty()) {
            log.d(TAG, "can't verify results, time range is zero or not valid.")
            return
        }
        val dailySummaryResults = mutableListOf<ResultsPerDay>()
        // Each result goes to the day its startDate falls in, from day.time inclusive up to the
        // next midnight exclusive, so an event starting exactly at midnight belongs to the new
        // day. A result outside every slice appears in no day.
        queryableResultDates.forEach { day ->
            dailySummaryResults.add(
                ResultsPerDay(
                    day,
                    instruction.eventType,
                    results.filter { result ->
                        result.startDate >= day.time && result.startDate < day.nextDay().midnight().time
                    })
            )
        }
        dailySummaryResults.forEachIndexed { index, resultsPerDay ->
            log.d(TAG, "Day #${index + 1} $resultsPerDay")
        }
    }

    /**
     * Holds one day's events of a single type and is used only for logging. dailySummary adds up
     * eventNumValue over the results, so values 2.5, 3 and 4.5 give 10.0.
     */
    data class ResultsPerDay(
        val day: Date,
        val type: KitFitEventType,
        val results: List<KitFitEvent>
    ) {
        /**
         * Declared in the body rather than the constructor, so it is left out of the data class's
         * equals, hashCode and copy; each instance builds its own formatter.
         */
        private val dateFormat = SimpleDateFormat().fullFormat()
        fun dailySummary(): Double = results.sumOf { r -> r.eventNumValue() }
        override fun toString(): String {
            // Workouts print the events themselves, while every other type prints the count and
            // the dailySummary total.
            return if (type == KitFitEventType.WORKOUT)
                "(" + dateFormat.format(day) + ") pulled ${results.size} workout/s = $results"
            else
                "(" + dateFormat.format(day) + ") pulled ${results.size} results for type $type " +
                        "daily summary = ${dailySummary()}"
        }
    }

    /**
     * Starts one read per instruction in list order and passes resultCallback straight to the
     * reader for that type, so when and on which thread results arrive depends on each reader.
     */
    internal fun queryGoogleFit(
        context: Context,
        instructions: List<KitFitQueryInstruction>,
        resultCallback: (KitFitQueryInstruction, List<KitFitEvent>) -> Unit,
        log: ViLog
    ) {
        instructions.forEach { instruction ->
            val reader: GoogleFitDataTypeReader<*, *>? = when (instruction.eventType) {
                KitFitEventType.BASAL_METABOLIC_RATE -> {
                    GoogleFitBasalMetabolicRateReader
                }
                KitFitEventType.HEIGHT -> {
                    GoogleFitHeightReader
                }
                KitFitEventType.WEIGHT -> {
                    GoogleFitWeightReader
                }
                KitFitEventType.BODY_FAT_PERCENTAGE -> {
                    GoogleFitBodyFatReader
                }
                KitFitEventType.HEART_RATE -> {
                    GoogleFitHeartRateReader
                }
                KitFitEventType.ACTIVE_ENERGY_BURNED -> {
                    GoogleFitActiveEnergyBurnedReader
                }
                KitFitEventType.STEPS -> {
                    GoogleFitStepsReader
                }
                KitFitEventType.SLEEP_ANALYSIS -> {
                    GoogleFitSleepReader
                }
                KitFitEventType.WORKOUT -> {
                    GoogleFitWorkoutReader
                }
                KitFitEventType.DISTANCE_CYCLING -> {
                    GoogleFitCyclingDistanceReader
                }
                KitFitEventType.DISTANCE_WALKING_AND_RUNNING -> {
                    GoogleFitWalkingRunningDistanceReader
                }
                else -> {
                    log.v(
                        TAG,
                        "${instruction.eventType} extraction is currently not supported on Android"
                    )
                    null
                }
            }

            if (reader != null) {
                reader.read(context, instruction, resultCallback, log)
            } else {
                // A type without a reader gets an immediate empty result, which still counts as a
                // callback in attemptDataExtraction, so one unsupported type does not hold back
                // the upload.
                resultCallback(instruction, emptyList())
            }
        }
    }
}
