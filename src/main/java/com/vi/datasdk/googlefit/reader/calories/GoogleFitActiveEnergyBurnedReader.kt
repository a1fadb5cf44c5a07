/*
 * Reads calories expended from Google Fit history, bucketed by activity segment, and maps each
 * kept point to a KitFitEventWithDoubleValue. The request comes from
 * GoogleFitActiveEnergyBurnedReadRequestBuilder and runs through GoogleFitHistoryReader. Points
 * are drawn out by CaloriesActivityFilterDataPointsExtractor rather than the extractor used by the
 * other readers.
 */
package com.vi.datasdk.googlefit.reader.calories

import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.result.DataReadResponse
import com.vi.datasdk.googlefit.datapoint.extractor.CaloriesActivityFilterDataPointsExtractor
import com.vi.datasdk.googlefit.reader.base.GoogleFitDataTypeReader
import com.vi.datasdk.googlefit.reader.base.GoogleFitHistoryReader
import com.vi.datasdk.model.KitFitEvent
import com.vi.datasdk.model.KitFitEventType
import com.vi.datasdk.model.KitFitEventWithDoubleValue
import java.util.concurrent.TimeUnit

object GoogleFitActiveEnergyBurnedReader :
    GoogleFitDataTypeReader<DataReadRequest, DataReadResponse>() {

    override val requestBuilder = GoogleFitActiveEnergyBurnedReadRequestBuilder
    override val responseReader = GoogleFitHistoryReader

    override fun convertResponseToKitFitEvents(
        eventType: KitFitEventType,
        response: DataReadResponse
    ): List<KitFitEvent> {
        // Only points returned by CaloriesActivityFilterDataPointsExtractor become events, one
        // each. The calorie field is read as a Float and widened to Double; for example, 312.75f
        // becomes 312.75.
        return CaloriesActivityFilterDataPointsExtractor.extract(response).map {
            // The segment start is kept, and the end is moved one millisecond later. For example,
            // a segment ending at 3599999 gives an event ending at 3600000.
            KitFitEventWithDoubleValue(
                it.getValue(Field.FIELD_CALORIES).asFloat().toDouble(),
                eventType,
                it.getStartTime(TimeUnit.MILLISECONDS),
                it.getEndTime(TimeUnit.MILLISECONDS) + 1
            )
        }
    }
}
