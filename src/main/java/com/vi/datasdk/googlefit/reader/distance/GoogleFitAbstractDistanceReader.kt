/*
 * Turns a Google Fit history response into distance events, one for each data point returned by an
 * extractor built from the subclass's activity strings. Requests come from the shared distance
 * builder, and subclasses differ only in the activities they pass.
 */
package com.vi.datasdk.googlefit.reader.distance

import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.result.DataReadResponse
import com.vi.datasdk.googlefit.datapoint.extractor.ActivityFilterDataPointsExtractor
import com.vi.datasdk.googlefit.reader.base.GoogleFitDataTypeReader
import com.vi.datasdk.googlefit.reader.base.GoogleFitHistoryReader
import com.vi.datasdk.model.KitFitEvent
import com.vi.datasdk.model.KitFitEventType
import com.vi.datasdk.model.KitFitEventWithDoubleValue
import java.util.concurrent.TimeUnit

abstract class GoogleFitAbstractDistanceReader(
    private val activities: List<String>
) : GoogleFitDataTypeReader<DataReadRequest, DataReadResponse>() {

    override val responseReader: GoogleFitHistoryReader = GoogleFitHistoryReader

    override val requestBuilder: GoogleFitDistanceReadRequestBuilder =
        GoogleFitDistanceReadRequestBuilder

    override fun convertResponseToKitFitEvents(
        eventType: KitFitEventType,
        response: DataReadResponse
    ): List<KitFitEvent> {
        // A new extractor is built on each call from the activity strings given at construction.
        val dataPoints = ActivityFilterDataPointsExtractor(activities).extract(response)
        return dataPoints.map {
            val start = it.getStartTime(TimeUnit.MILLISECONDS)
            // The end is moved one millisecond later, so a point ending at 5000 ms gives an event
            // ending at 5001.
            val end = it.getEndTime(TimeUnit.MILLISECONDS) + 1
            // The distance float is widened to a double.
            val value = it.getValue(Field.FIELD_DISTANCE).asFloat().toDouble()
            KitFitEventWithDoubleValue(value, eventType, start, end)
        }
    }
}
