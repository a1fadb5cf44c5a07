/*
 * Maps a day-bucketed height history response into double-valued events, one for each data point
 * the extractor returns, keeping only each point's minimum height. The request comes from the
 * height builder, and the response is read through the history reader.
 */
package com.vi.datasdk.googlefit.reader.height

import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.result.DataReadResponse
import com.vi.datasdk.googlefit.datapoint.extractor.AllDataPointsExtractor
import com.vi.datasdk.googlefit.reader.base.GoogleFitDataTypeReader
import com.vi.datasdk.googlefit.reader.base.GoogleFitHistoryReader
import com.vi.datasdk.model.KitFitEvent
import com.vi.datasdk.model.KitFitEventType
import com.vi.datasdk.model.KitFitEventWithDoubleValue
import java.util.concurrent.TimeUnit

object GoogleFitHeightReader : GoogleFitDataTypeReader<DataReadRequest, DataReadResponse>() {

    override val responseReader: GoogleFitHistoryReader = GoogleFitHistoryReader

    override val requestBuilder: GoogleFitHeightReadRequestBuilder =
        GoogleFitHeightReadRequestBuilder

    override fun convertResponseToKitFitEvents(
        eventType: KitFitEventType,
        response: DataReadResponse
    ): List<KitFitEvent> {
        val dataPoints = AllDataPointsExtractor.extract(response)
        return dataPoints.map {
            val start = it.getStartTime(TimeUnit.MILLISECONDS)
            // The end is one millisecond past the point's end time, so 1000 becomes 1001.
            val end = it.getEndTime(TimeUnit.MILLISECONDS) + 1
            // Only the minimum field is read, and the float is widened to a double, so 1.8 stored
            // as a float reads back as about 1.7999999523.
            val value = it.getValue(Field.FIELD_MIN).asFloat().toDouble()
            KitFitEventWithDoubleValue(value, eventType, start, end)
        }
    }
}
