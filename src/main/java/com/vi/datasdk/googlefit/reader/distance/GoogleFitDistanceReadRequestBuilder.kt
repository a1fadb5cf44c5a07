/*
 * Builds the Google Fit read request shared by both distance readers: distance deltas between
 * start and end, given in milliseconds, are aggregated into one bucket per activity segment.
 */
package com.vi.datasdk.googlefit.reader.distance

import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.request.DataReadRequest
import com.vi.datasdk.googlefit.reader.base.GoogleFitDataReadRequestBuilder
import com.vi.datasdk.model.QueryIntervalBy
import java.util.concurrent.TimeUnit

object GoogleFitDistanceReadRequestBuilder : GoogleFitDataReadRequestBuilder<DataReadRequest> {

    override fun build(start: Long, end: Long, intervalBy: QueryIntervalBy): DataReadRequest {
        return DataReadRequest.Builder()
            .aggregate(DataType.AGGREGATE_DISTANCE_DELTA)
            .bucketByActivitySegment(1, TimeUnit.SECONDS) // only segments longer than 1 second will be listed
            .setTimeRange(start, end, TimeUnit.MILLISECONDS)
            .build()
    }
}
