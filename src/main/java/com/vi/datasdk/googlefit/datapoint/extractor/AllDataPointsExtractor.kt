/*
 * Collects every data point in a DataReadResponse, whether it arrived grouped in buckets or as
 * plain data sets, without filtering or removing duplicates.
 */
package com.vi.datasdk.googlefit.datapoint.extractor

import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.result.DataReadResponse

object AllDataPointsExtractor : DataPointsExtractor<DataReadResponse> {

    override fun extract(drr: DataReadResponse): List<DataPoint> {
        val dataPointsFromBuckets = drr.buckets
            .flatMap { bucket -> bucket.dataSets }
            .flatMap { dataSets -> dataSets.dataPoints }

        val dataPointsFromDatasets = drr.dataSets
            .flatMap { dataSets -> dataSets.dataPoints }

        // Bucket points come first. For example, two buckets of three points each plus one data
        // set of four points give ten points.
        return dataPointsFromBuckets + dataPointsFromDatasets
    }
}
