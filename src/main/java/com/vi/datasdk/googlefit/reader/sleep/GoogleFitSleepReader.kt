/*
 * Turns a sleep session response into SDK events. GoogleFitSleepReadRequestBuilder builds the
 * request and GoogleFitSessionReader fetches the response. This object only converts: it takes
 * every data point of every session, maps its sleep stage code and emits one integer-valued event
 * per point.
 */
package com.vi.datasdk.googlefit.reader.sleep

import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.request.SessionReadRequest
import com.google.android.gms.fitness.result.SessionReadResponse
import com.vi.datasdk.googlefit.reader.base.GoogleFitDataTypeReader
import com.vi.datasdk.googlefit.reader.base.GoogleFitSessionReader
import com.vi.datasdk.model.KitFitEvent
import com.vi.datasdk.model.KitFitEventType
import com.vi.datasdk.model.KitFitEventWithIntValue
import java.util.concurrent.TimeUnit

internal object GoogleFitSleepReader : GoogleFitDataTypeReader<SessionReadRequest, SessionReadResponse>() {

    override val requestBuilder = GoogleFitSleepReadRequestBuilder
    override val responseReader = GoogleFitSessionReader

    // Maps a Google Fit sleep stage value to the SDK's sleep stage value; unknown stages become -1
    private fun sleepStageToViInt(value: Int): Int {
        return when (value) {
            // Only Google Fit stages 1 and 2 swap places. Stages 3 through 6 keep their number,
            // and any other code, such as 0, yields -1.
            1 -> 2
            2 -> 1
            3 -> 3
            4 -> 4
            5 -> 5
            6 -> 6
            else -> -1
        }
    }

    override fun convertResponseToKitFitEvents(
            eventType: KitFitEventType,
            response: SessionReadResponse
    ): List<KitFitEvent> {
        // Each session's data sets are flattened into one list of points, in session order. Each
        // end time gets 1 ms added, so a segment ending at 1000 ms becomes an event ending at
        // 1001.
        return response.sessions
                .flatMap { v -> response.getDataSet(v) }
                .fold(mutableListOf<DataPoint>()) { acc, v -> acc.addAll(v.dataPoints); acc }
                .map { v ->
                    KitFitEventWithIntValue(
                            sleepStageToViInt(v.getValue(Field.FIELD_SLEEP_SEGMENT_TYPE).asInt()),
                            eventType,
                            v.getStartTime(TimeUnit.MILLISECONDS),
                            v.getEndTime(TimeUnit.MILLISECONDS) + 1
                    )
                }
    }
}
