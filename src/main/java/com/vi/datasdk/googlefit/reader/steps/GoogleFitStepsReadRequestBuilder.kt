/*
 * Builds the aggregated step count query. It reads the step delta stream that Google Play services
 * estimates, not the raw data of any single app. Points are summed into buckets one unit long, and
 * the unit comes from intervalBy.
 */
package com.vi.datasdk.googlefit.reader.steps

import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.request.DataReadRequest
import com.vi.datasdk.googlefit.reader.base.GoogleFitDataReadRequestBuilder
import com.vi.datasdk.model.QueryIntervalBy
import java.util.concurrent.TimeUnit

internal object GoogleFitStepsReadRequestBuilder : GoogleFitDataReadRequestBuilder<DataReadRequest> {

    /**
     * With intervalBy in hours, a range from 09:00 to 12:00 yields three hourly step totals.
     */
    override fun build(start: Long, end: Long, intervalBy: QueryIntervalBy): DataReadRequest {
        return DataReadRequest.Builder()
                .aggregate(DataSource.Builder()
                        .setAppPackageName("com.google.android.gms")
                        .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                        .setType(1)
                        .setStreamName("estimated_steps")
                        .build()
                )
                .setTimeRange(start, end, TimeUnit.MILLISECONDS)
                .bucketByTime(1, intervalBy.timeUnit)
                .build()
    }
}
