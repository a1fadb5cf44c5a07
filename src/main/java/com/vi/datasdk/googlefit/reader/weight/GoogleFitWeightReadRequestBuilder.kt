/*
 * Builds the aggregated weight query over the given millisecond range, summarising weight readings
 * into buckets one day long.
 */
package com.vi.datasdk.googlefit.reader.weight

import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.request.DataReadRequest
import com.vi.datasdk.googlefit.reader.base.GoogleFitDataReadRequestBuilder
import com.vi.datasdk.model.QueryIntervalBy
import java.util.concurrent.TimeUnit

internal object GoogleFitWeightReadRequestBuilder : GoogleFitDataReadRequestBuilder<DataReadRequest> {

    /**
     * intervalBy is ignored here: buckets are always one day long, whatever grouping the caller
     * asks for.
     */
    override fun build(start: Long, end: Long, intervalBy: QueryIntervalBy): DataReadRequest {
        return DataReadRequest.Builder()
                .aggregate(DataType.TYPE_WEIGHT)
                .setTimeRange(start, end, TimeUnit.MILLISECONDS)
                .bucketByTime(1, TimeUnit.DAYS)
                .build()
    }
}
