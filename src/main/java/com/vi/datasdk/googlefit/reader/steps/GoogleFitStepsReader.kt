/*
 * Converts an aggregated step response into integer step events, one for each data point that
 * AllDataPointsExtractor returns. Each event keeps the point's start time and step count, and only
 * the end time may be adjusted.
 */
package com.vi.datasdk.googlefit.reader.steps

import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.result.DataReadResponse
import com.vi.datasdk.googlefit.datapoint.extractor.AllDataPointsExtractor
import com.vi.datasdk.googlefit.reader.base.GoogleFitDataTypeReader
import com.vi.datasdk.googlefit.reader.base.GoogleFitHistoryReader
import com.vi.datasdk.model.KitFitEvent
import com.vi.datasdk.model.KitFitEventType
import com.vi.datasdk.model.KitFitEventWithIntValue
import com.vi.datasdk.util.extension.isRoundedHour
import java.util.concurrent.TimeUnit

internal object GoogleFitStepsReader : GoogleFitDataTypeReader<DataReadRequest, DataReadResponse>() {

    override val requestBuilder = GoogleFitStepsReadRequestBuilder
    override val responseReader = GoogleFitHistoryReader

    override fun convertResponseToKitFitEvents(
            eventType: KitFitEventType,
            response: DataReadResponse
    ): List<KitFitEvent> {
        return AllDataPointsExtractor.extract(response)
                .map { v ->
                    val endTimeMillis = v.getEndTime(TimeUnit.MILLISECONDS).let {
                        // An end that isRoundedHour accepts is kept as it is. Any other end gets 1
                        // ms added, so a bucket ending at 10:59:59.999 becomes one ending at
                        // 11:00:00.000.
                        if (it.isRoundedHour()) {
                            return@let it
                        } else {
                            return@let it + 1
                        }
                    }
                    val startTimeMillis = v.getStartTime(TimeUnit.MILLISECONDS)
                    // The step count is read as a whole number from the steps field of the
                    // aggregate point.
                    val value = v.getValue(Field.FIELD_STEPS).asInt()
                    return@map KitFitEventWithIntValue(value, eventType, startTimeMillis, endTimeMillis)
                }
    }
}
