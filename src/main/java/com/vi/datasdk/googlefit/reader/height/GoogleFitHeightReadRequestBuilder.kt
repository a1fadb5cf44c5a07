/*
 * Builds the height read request: samples between start and end, given in milliseconds, are
 * aggregated into day-long buckets, so each bucket yields a summary point with min, max and
 * average height.
 */
package com.vi.datasdk.googlefit.reader.height

import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.request.DataReadRequest
import com.vi.datasdk.googlefit.reader.base.GoogleFitDataReadRequestBuilder
import com.vi.datasdk.model.QueryIntervalBy
import java.util.concurrent.TimeUnit

object GoogleFitHeightReadRequestBuilder : GoogleFitDataReadRequestBuilder<DataReadRequest> {

    override fun build(start: Long, end: Long, intervalBy: QueryIntervalBy): DataReadRequest {
        return DataReadRequest.Builder()
            .aggregate(DataType.TYPE_HEIGHT)
            .setTimeRange(start, end, TimeUnit.MILLISECONDS)
            .bucketByTime(1, TimeUnit.DAYS) // only by days
            .build()
    }
}
