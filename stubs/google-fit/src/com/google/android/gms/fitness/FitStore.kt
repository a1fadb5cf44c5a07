// Stand-in for Google Fit (com.google.android.gms:play-services-fitness), which no registry serves.
// Written from the calls this project makes; data lives in memory, in FitStore, which starts from
// the phone's recorded data in stubs/google-fit/seed.json.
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
import java.io.File
import java.time.Instant
import java.time.ZoneId
import java.util.WeakHashMap
import org.json.JSONObject

/**
 * One app's Fit data, kept in memory for as long as the app object lives: the data points recorded
 * on the phone before (the seed), those written with HistoryClient.insertData or inside a session,
 * and the inserted sessions. Reads are answered from it, so Fit gives back what was recorded and
 * written.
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

    /**
     * Reads the seed file, when there is one: for each data type by name, one value a day, oldest
     * first and today last, each a point at the start of its day (the phone's time zone) from the
     * Fit platform's own source.
     */
    private fun seed(file: File) {
        if (!file.isFile) return
        val seed = JSONObject(file.readText())
        val today = Instant.ofEpochMilli(System.currentTimeMillis()).atZone(ZoneId.systemDefault()).toLocalDate()
        for (name in seed.keys()) {
            val type = RECORDED_TYPES.first { it.name == name }
            val source = DataSource.Builder().setAppPackageName(FIT_PACKAGE).setDataType(type).setStreamName("recorded").setType(0).build()
            val values = seed.getJSONArray(name)
            for (i in 0 until values.length()) {
                val start = today.minusDays((values.length() - 1 - i).toLong()).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
                val field = type.fields.first()
                val value = if (field.isInt) Value(values.getInt(i)) else Value(values.getDouble(i).toFloat())
                points += DataPoint(source, start, start + 60_000, mapOf(field to value))
            }
        }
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

        /** The phone's recorded data, relative to today; read from the working directory, as the backend stand-in reads its seed. */
        private const val SEED_FILE = "stubs/google-fit/seed.json"

        private val RECORDED_TYPES = listOf(DataType.TYPE_STEP_COUNT_DELTA, DataType.TYPE_CALORIES_EXPENDED, DataType.TYPE_DISTANCE_DELTA,
            DataType.TYPE_HEART_RATE_BPM, DataType.TYPE_WEIGHT)

        private val stores = WeakHashMap<Context, FitStore>()

        @Synchronized
        fun of(context: Context): FitStore {
            val app = context.applicationContext ?: context
            return stores.getOrPut(app) { FitStore(app.packageName).apply { seed(File(SEED_FILE)) } }
        }
    }
}
