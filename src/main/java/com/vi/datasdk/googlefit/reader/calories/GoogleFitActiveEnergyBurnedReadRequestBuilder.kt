/*
 * Builds the Google Fit history query for calories expended: an aggregate read over a millisecond
 * range, bucketed by activity segment, which GoogleFitActiveEnergyBurnedReader uses as its
 * requestBuilder.
 */
package com.vi.datasdk.googlefit.reader.calories

import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.request.DataReadRequest
import com.vi.datasdk.googlefit.reader.base.GoogleFitDataReadRequestBuilder
import com.vi.datasdk.model.QueryIntervalBy
import java.util.concurrent.TimeUnit

object GoogleFitActiveEnergyBurnedReadRequestBuilder :
    GoogleFitDataReadRequestBuilder<DataReadRequest> {
    /**
     * Buckets follow activity segments, not fixed days. The one-second argument is the shortest
     * segment the query keeps, so segments shorter than that produce no bucket.
     */
    override fun build(
        start: Long,
        end: Long,
        intervalBy: QueryIntervalBy
    ): DataReadRequest {
        return DataReadRequest.Builder()
            .aggregate(DataType.TYPE_CALORIES_EXPENDED)
            .setTimeRange(start, end, TimeUnit.MILLISECONDS)
            .bucketByActivitySegment(1, TimeUnit.SECONDS)
            .build()
    }
}
