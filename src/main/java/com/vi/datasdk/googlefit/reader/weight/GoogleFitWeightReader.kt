/*
 * Converts a daily weight aggregate response into double-valued events, one for each data point
 * that AllDataPointsExtractor returns. Each event spans its bucket, with 1 ms added to the end
 * time.
 */
package com.vi.datasdk.googlefit.reader.weight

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

internal object GoogleFitWeightReader : GoogleFitDataTypeReader<DataReadRequest, DataReadResponse>() {

    override val requestBuilder = GoogleFitWeightReadRequestBuilder
    override val responseReader = GoogleFitHistoryReader

    override fun convertResponseToKitFitEvents(
            eventType: KitFitEventType,
            response: DataReadResponse
    ): List<KitFitEvent> {
        // The weight summary point carries min, max and average fields, and only the minimum is
        // used. A day with readings of 70.2 and 71.0 therefore yields 70.2. The float is widened
        // to a double for the event.
        return AllDataPointsExtractor.extract(response)
                .map { v ->
                    KitFitEventWithDoubleValue(
                            v.getValue(Field.FIELD_MIN).asFloat().toDouble(),
                            eventType,
                            v.getStartTime(TimeUnit.MILLISECONDS),
                            v.getEndTime(TimeUnit.MILLISECONDS) + 1
                    )
                }
    }
}
