/*
 * Maps a day-bucketed heart-rate history response into integer events, taking every data point the
 * extractor returns and keeping only its minimum. The request comes from the heart-rate builder,
 * and the response is read through the history reader.
 */
package com.vi.datasdk.googlefit.reader.heartrate

import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.result.DataReadResponse
import com.vi.datasdk.googlefit.datapoint.extractor.AllDataPointsExtractor
import com.vi.datasdk.googlefit.reader.base.GoogleFitDataTypeReader
import com.vi.datasdk.googlefit.reader.base.GoogleFitHistoryReader
import com.vi.datasdk.model.KitFitEvent
import com.vi.datasdk.model.KitFitEventType
import com.vi.datasdk.model.KitFitEventWithIntValue
import java.util.concurrent.TimeUnit

object GoogleFitHeartRateReader : GoogleFitDataTypeReader<DataReadRequest, DataReadResponse>() {

    override val responseReader: GoogleFitHistoryReader = GoogleFitHistoryReader

    override val requestBuilder: GoogleFitHeartRateReadRequestBuilder =
        GoogleFitHeartRateReadRequestBuilder

    override fun convertResponseToKitFitEvents(
        eventType: KitFitEventType,
        response: DataReadResponse
    ): List<KitFitEvent> {
        val dataPoints = AllDataPointsExtractor.extract(response)
        return dataPoints.map {
            val start = it.getStartTime(TimeUnit.MILLISECONDS)
            // The end is pushed one millisecond past the point's end time, so 86400000 becomes
            // 86400001.
            val end = it.getEndTime(TimeUnit.MILLISECONDS) + 1
            // Only the minimum field is read, and the float is truncated toward zero, so 58.9
            // becomes 58.
            val value = it.getValue(Field.FIELD_MIN).asFloat().toInt()
            KitFitEventWithIntValue(value, eventType, start, end)
        }
    }
}
