// Stand-in for Google Fit (com.google.android.gms:play-services-fitness), which no registry serves.
// Written from the calls this project makes; data lives in memory, in FitStore.
package com.google.android.gms.fitness

import android.content.Context
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.fitness.data.Bucket
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.data.Session
import com.google.android.gms.fitness.data.Value
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.request.SessionInsertRequest
import com.google.android.gms.fitness.request.SessionReadRequest
import com.google.android.gms.fitness.result.DataReadResponse
import com.google.android.gms.fitness.result.SessionReadResponse
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.WeakHashMap

/**
 * One app's Fit data, kept in memory for as long as the app object lives: the data points written
 * with HistoryClient.insertData or inside a session, and the inserted sessions. Reads are answered
 * from it, so Fit gives back what was written to it.
 */
internal class FitStore private constructor(private val packageName: String) {

    private val points = mutableListOf<DataPoint>()
    private val sessions = mutableListOf<Session>()
    var enabled = true

    /** Runs [block] on the store and hands its result over as a completed task. */
    @Synchronized
    fun <T> call(block: FitStore.() -> T?): Task<T> =
        if (!enabled) {
            Tasks.forException(ApiException(Status(CommonStatusCodes.SIGN_IN_REQUIRED, "Fit is disabled for $packageName")))
        } else {
            Tasks.forResult(block())
        }

    fun insert(dataSet: DataSet) {
        points += dataSet.dataPoints
    }

    fun insert(request: SessionInsertRequest) {
        sessions += request.session.withAppPackageName(packageName)
        request.dataSets.forEach { insert(it) }
    }

    fun read(request: DataReadRequest): DataReadResponse {
        val start = request.startMillis
        val end = request.endMillis
        // Each bucket as (start, end, activity)
        val ranges = when (request.bucketType) {
            DataReadRequest.BUCKET_BY_TIME ->
                generateSequence(start) { it + request.bucketMillis }.takeWhile { it < end }
                    .map { Triple(it, minOf(it + request.bucketMillis, end), "unknown") }.toList()
            DataReadRequest.BUCKET_BY_ACTIVITY_SEGMENT ->
                points.filter {
                    it.dataType == DataType.TYPE_ACTIVITY_SEGMENT && it.startMillis < end && it.endMillis > start &&
                            it.endMillis - it.startMillis >= request.bucketMillis
                }.map { Triple(maxOf(it.startMillis, start), minOf(it.endMillis, end), it.getValue(Field.FIELD_ACTIVITY).raw as String) }
            else -> null
        }
        if (ranges == null) {
            // No bucketing: the points themselves, one data set per requested type
            return DataReadResponse(emptyList(), request.aggregates.map { aggregate ->
                DataSet(aggregate.input, points.filter { aggregate.takes(it) && it.startMillis >= start && it.startMillis < end })
            })
        }
        val buckets = ranges.map { (from, to, activity) ->
            Bucket(activity, request.aggregates.map { aggregateOf(it, from, to) })
        }
        return DataReadResponse(buckets, emptyList())
    }

    /**
     * The aggregate of the points that start within [from, to), as one point spanning the range,
     * or an empty data set when there are none. Sum types add up each field; summary types give
     * the average, max and min of the input's value.
     */
    private fun aggregateOf(aggregate: DataReadRequest.Aggregate, from: Long, to: Long): DataSet {
        val inputs = points.filter { aggregate.takes(it) && it.startMillis >= from && it.startMillis < to }
        if (inputs.isEmpty()) return DataSet(aggregate.output, emptyList())
        val readings = inputs.map { (it.values.values.first().raw as Number).toFloat() }
        val values = aggregate.output.fields.associateWith { field ->
            Value(
                when (field) {
                    Field.FIELD_AVERAGE -> readings.average().toFloat()
                    Field.FIELD_MAX -> readings.max()
                    Field.FIELD_MIN -> readings.min()
                    else -> if (field.isInt) inputs.sumOf { it.getValue(field).asInt() }
                    else inputs.map { it.getValue(field).asFloat() }.sum()
                }
            )
        }
        return DataSet(aggregate.output, listOf(DataPoint(aggregateSource(aggregate.output), from, to, values)))
    }

    private fun aggregateSource(type: DataType) =
        DataSource.Builder().setAppPackageName(FIT_PACKAGE).setDataType(type).setStreamName("aggregated").setType(1).build()

    fun read(request: SessionReadRequest): SessionReadResponse {
        val start = request.startMillis
        val end = request.endMillis
        val candidates = if (request.activitySessions) sessions + activitySessions() else sessions
        val found = candidates.filter {
            it.startMillis < end && it.endMillis > start && (request.fromAllApps || it.appPackageName == packageName)
        }
        return SessionReadResponse(found.associateWith { session ->
            request.dataTypes.map { type ->
                DataSet(type, points.filter {
                    it.dataType == type && it.startMillis >= session.startMillis && it.endMillis <= session.endMillis
                })
            }.filter { it.dataPoints.isNotEmpty() }
        })
    }

    /** Activity segments that no inserted session covers, each read as a session of its own. */
    private fun activitySessions() = points.filter { segment ->
        segment.dataType == DataType.TYPE_ACTIVITY_SEGMENT &&
                sessions.none { it.startMillis <= segment.startMillis && it.endMillis >= segment.endMillis }
    }.map {
        Session(null, null, it.getValue(Field.FIELD_ACTIVITY).raw as String, it.startMillis, it.endMillis, it.dataSource.appPackageName)
    }

    companion object {
        /** Package of the Fit platform: a data source of this package stands for all data of its type. */
        const val FIT_PACKAGE = "com.google.android.gms"

        private val stores = WeakHashMap<Context, FitStore>()

        @Synchronized
        fun of(context: Context): FitStore {
            val app = context.applicationContext ?: context
            return stores.getOrPut(app) { FitStore(app.packageName) }
        }
    }
}
