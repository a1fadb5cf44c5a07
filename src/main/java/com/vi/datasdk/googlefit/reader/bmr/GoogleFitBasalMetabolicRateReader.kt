/*
 * Reads basal metabolic rate from Google Fit history and turns every aggregated point into a
 * KitFitEventWithDoubleValue. The object pairs the daily-bucket request from
 * GoogleFitBasalMetabolicRateReadRequestBuilder with GoogleFitHistoryReader. It converts the
 * resulting DataReadResponse with AllDataPointsExtractor, tagging each event with the caller's
 * eventType.
 */
package com.vi.datasdk.googlefit.reader.bmr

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

object GoogleFitBasalMetabolicRateReader :
    GoogleFitDataTypeReader<DataReadRequest, DataReadResponse>() {

    override val requestBuilder = GoogleFitBasalMetabolicRateReadRequestBuilder
    override val responseReader = GoogleFitHistoryReader

    override fun convertResponseToKitFitEvents(
        eventType: KitFitEventType,
        response: DataReadResponse
    ): List<KitFitEvent> {
        // The mapping is one to one, so an empty extraction gives an empty list. The value is the
        // bucket's average field, read as a Float and widened to Double; for example, 1650.5f
        // becomes 1650.5.
        return AllDataPointsExtractor.extract(response).map {
            // The start time is passed unchanged, while the end is moved one millisecond later.
            // For example, a point ending at 86399999 gives an event ending at 86400000.
            KitFitEventWithDoubleValue(
                it.getValue(Field.FIELD_AVERAGE).asFloat().toDouble(),
                eventType,
                it.getStartTime(TimeUnit.MILLISECONDS),
                it.getEndTime(TimeUnit.MILLISECONDS) + 1
            )
        }
    }
}
