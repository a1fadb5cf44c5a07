/*
 * Selects data points from aggregated buckets whose activity name exactly matches one of the given
 * strings. Top-level data sets are not read, and an empty list yields no points.
 */
package com.vi.datasdk.googlefit.datapoint.extractor

import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.result.DataReadResponse

class ActivityFilterDataPointsExtractor(
    private val activities: List<String>
) : DataPointsExtractor<DataReadResponse> {
    /**
     * Bucket order is kept, and points are flattened set by set within each matching bucket.
     */
    override fun extract(drr: DataReadResponse): List<DataPoint> =
        drr.buckets
            .filter { activities.contains(it.activity) }
            .flatMap { bucket -> bucket.dataSets }
            .flatMap { dataSets -> dataSets.dataPoints }
}
