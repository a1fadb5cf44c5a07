/*
 * Template for reading one event type from Fit. read resolves the end time, skips empty or
 * inverted ranges, and adjusts the end for the API's exclusive bound. It then asks requestBuilder
 * for a request and passes it to responseReader. On success the response is converted with
 * convertResponseToKitFitEvents. The skip, failure-listener and catch paths all report an empty
 * list to resultCallback rather than throwing, so subclasses only need to supply the three
 * abstract members.
 */
package com.vi.datasdk.googlefit.reader.base

import android.content.Context
import com.google.android.gms.common.api.ApiException
import com.vi.datasdk.log.ViLog
import com.vi.datasdk.model.KitFitEvent
import com.vi.datasdk.model.KitFitEventType
import com.vi.datasdk.model.KitFitQueryInstruction
import com.vi.datasdk.util.extension.asDateString
import com.vi.datasdk.util.extension.hoursToMilliseconds

abstract class GoogleFitDataTypeReader<REQ, RES> {

    companion object {
        const val TAG = "GoogleFitDataTypeReader"

        const val END_TIME_INCLUSIVE = 1
    }

    /**
     * Receives the start, the adjusted end and the interval grouping.
     */
    abstract val requestBuilder: GoogleFitDataReadRequestBuilder<REQ>
    abstract val responseReader: GoogleFitApiReader<REQ, RES>
    /**
     * Called only from the success listener, with the response of this same read.
     */
    abstract fun convertResponseToKitFitEvents(eventType: KitFitEventType, response: RES): List<KitFitEvent>

    fun read(
        context: Context,
        queryInstruction: KitFitQueryInstruction,
        resultCallback: (queryInstruction: KitFitQueryInstruction, List<KitFitEvent>) -> Unit,
        log: ViLog
    ) {

        // A null end date means "up to now".
        val endDate: Long = (queryInstruction.endDate ?: System.currentTimeMillis())

        if (queryInstruction.settings.logTimeRange) {
            log.d(
                TAG,
                "reading ${queryInstruction.eventType} from ${queryInstruction.startDate} (${queryInstruction.startDate.asDateString()}) to $endDate (${endDate.asDateString()})"
            )
        }

        // Equal start and end also count as an empty range, so a zero-length query calls back at
        // once with no events.
        if (endDate <= queryInstruction.startDate) {
            log.w(TAG, "end date endDate <= start date for ${queryInstruction.eventType.name}, skipping")
            resultCallback.invoke(queryInstruction, listOf())
            return
        }


        try {

            // Optionally extend the end date by one hour
            val endDateMaybePlusOneHour = if (queryInstruction.settings.requestOneHourMore) {
                // Worked example with the option off: endDate 5000 gives 4999. With it on, one
                // hour of milliseconds is added before the 1 is subtracted.
                endDate + 1L.hoursToMilliseconds()
            } else {
                endDate
            }

            // google api end date is exclusive, we want inclusive
            val endDateInclusive = endDateMaybePlusOneHour - 1


            // The try only covers exceptions thrown synchronously while building or starting the
            // read. Asynchronous failures arrive through the failure listener instead.
            requestBuilder.build(
                queryInstruction.startDate,
                endDateInclusive,
                queryInstruction.settings.intervalBy
            )
                .also { readRequest ->
                    responseReader.read(context,
                        readRequest,
                        { response -> resultCallback.invoke(queryInstruction, convertResponseToKitFitEvents(queryInstruction.eventType, response)) },
                        { e ->
                            if (e is ApiException && e.statusCode == 4) {
                                // A status code of 4 is logged as a permission problem without a
                                // stack trace. Other failures are logged with the exception.
                                log.e(TAG, "no permission to read type ${queryInstruction.eventType}")
                            } else {
                                log.e(TAG, "OnFailure()", e)
                            }
                            // Failures still call back, so a caller waiting on each instruction is
                            // not left hanging.
                            resultCallback.invoke(queryInstruction, listOf())
                        })
                }
        } catch (e: Exception) {
            // Covers exceptions thrown before the asynchronous read begins, for example by
            // requestBuilder.build.
            log.e(TAG, "reading failed", e)
            resultCallback.invoke(queryInstruction, listOf())
        }
    }
}
