/*
 * Builds the Google Fit history query for body fat percentage: an aggregate read over a
 * millisecond time range, grouped into one-day buckets, which GoogleFitBodyFatReader uses as its
 * requestBuilder.
 */
package com.vi.datasdk.googlefit.reader.bodyfat

import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.request.DataReadRequest
import com.vi.datasdk.googlefit.reader.base.GoogleFitDataReadRequestBuilder
import com.vi.datasdk.model.QueryIntervalBy
import java.util.concurrent.TimeUnit

object GoogleFitBodyFatReadRequestBuilder : GoogleFitDataReadRequestBuilder<DataReadRequest> {
    /**
     * start and end are read as milliseconds. For example, a range covering two whole days yields
     * two buckets, each aggregated on its own.
     */
    override fun build(
        start: Long,
        end: Long,
        intervalBy: QueryIntervalBy
    ): DataReadRequest {
        return DataReadRequest.Builder()
            .aggregate(DataType.TYPE_BODY_FAT_PERCENTAGE)
            .setTimeRange(start, end, TimeUnit.MILLISECONDS)
            .bucketByTime(1, TimeUnit.DAYS) // only by days
            .build()
    }
}
