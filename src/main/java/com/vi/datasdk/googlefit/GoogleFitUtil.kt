/*
 * Logs the contents of a Fit DataReadResponse to Logcat for inspection. printData chooses where
 * the data lives: if the response has any buckets, only the buckets' data sets are logged and the
 * top-level data sets are ignored; otherwise the top-level data sets are logged. Each data set
 * then goes through dumpDataSet, which logs every data point's type, its start and end time, and
 * each field value of its data type. Nothing is returned or changed.
 */
package com.vi.datasdk.googlefit

import android.util.Log
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.result.DataReadResponse
import java.text.DateFormat
import java.util.concurrent.TimeUnit

object GoogleFitUtil {

    const val TAG = "GoogleFitUtil"

    /**
     * DateFormat.getTimeInstance formats only the time of day, in the device's default locale and
     * time zone, so points from different days can log the same text.
     */
    private fun getStartTimeString(dataPoint: DataPoint): String {
        return DateFormat.getTimeInstance().format(dataPoint.getStartTime(TimeUnit.MILLISECONDS))
    }

    private fun getEndTimeString(dataPoint: DataPoint): String {
        return DateFormat.getTimeInstance().format(dataPoint.getEndTime(TimeUnit.MILLISECONDS))
    }

    /**
     * For each point, it logs the value of every field its data type declares, so a type with
     * three fields produces three Field lines.
     */
    private fun dumpDataSet(dataSet: DataSet) {
        Log.i(TAG, "Data returned for Data type: " + dataSet.dataType.name)
        for (dp in dataSet.dataPoints) {
            Log.i(TAG, "Data point:")
            Log.i(TAG, "\tType: " + dp.dataType.name)
            Log.i(TAG, "\tStart: " + getStartTimeString(dp))
            Log.i(TAG, "\tEnd: " + getEndTimeString(dp))
            for (field in dp.dataType.fields) {
                Log.i(TAG, "\tField: " + field.name + " Value: " + dp.getValue(field))
            }
        }
    }

    /**
     * An empty response (no buckets and no data sets) logs nothing at all.
     */
    fun printData(dataReadResult: DataReadResponse) {
        // If the DataReadRequest object specified aggregated data, dataReadResult will be returned
        // as buckets containing DataSets, instead of just DataSets.
        if (dataReadResult.buckets.isNotEmpty()) {
            Log.i(
                    TAG,
                    "Number of returned buckets of DataSets is: " + dataReadResult.buckets.size
            )
            for (bucket in dataReadResult.buckets) {
                val dataSets = bucket.dataSets
                for (dataSet in dataSets) {
                    dumpDataSet(dataSet)
                }
            }
        } else if (dataReadResult.dataSets.isNotEmpty()) {
            // Reached only when there are no buckets.
            Log.i(TAG, "Number of returned DataSets is: " + dataReadResult.dataSets.size)
            for (dataSet in dataReadResult.dataSets) {
                dumpDataSet(dataSet)
            }
        }
    }
}
