/*
 * Strategy for turning a read response of type T into data points.
 */
package com.vi.datasdk.googlefit.datapoint.extractor

import com.google.android.gms.fitness.data.DataPoint

interface DataPointsExtractor<T> {

    fun extract(drr: T) : List<DataPoint>
}
