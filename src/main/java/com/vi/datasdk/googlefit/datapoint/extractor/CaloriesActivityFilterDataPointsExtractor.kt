/*
 * Takes data points from aggregated buckets, skipping sleep, in-vehicle and unknown activities.
 * Top-level data sets are ignored, and the bucket order is kept.
 */
package com.vi.datasdk.googlefit.datapoint.extractor

import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.result.DataReadResponse

object CaloriesActivityFilterDataPointsExtractor : DataPointsExtractor<DataReadResponse> {
    override fun extract(drr: DataReadResponse): List<DataPoint> =
        drr.buckets
            .filter {
                // Matching is case-sensitive. Any activity name that begins with "sleep" is
                // excluded, while the other two names must match exactly.
                !it.activity.startsWith("sleep") && it.activity != "in_vehicle" && it.activity != "unknown"
            }
            .flatMap { bucket -> bucket.dataSets }
            .flatMap { dataSets -> dataSets.dataPoints }
}
