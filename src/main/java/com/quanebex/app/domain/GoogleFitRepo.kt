/*
 * Reads the current day's Google Fit history for the signed-in account and turns it into a
 * HealthMetrics value. readHistoryDayData builds a request that aggregates distance, steps,
 * calories and heart rate into one-day buckets. The range runs from the start of endDate's day up
 * to endDate, and the request goes through the history client. processData keeps only the first
 * bucket, and toModel reads the first data point of each aggregated data set. The DataPoint
 * extension functions convert those points, and any metric not found keeps its HealthMetrics
 * default.
 */
package com.quanebex.app.domain

import android.content.Context
import com.quanebex.app.googlefit.GoogleFitWrapper
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.request.DataReadRequest
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import com.quanebex.app.utils.UnitConverter
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.result.DataReadResponse

class GoogleFitRepo(
    private val appContext: Context,
    private val googleFitWrapper: GoogleFitWrapper
) {

    // Daily buckets from startDate to endDate
    private fun createQueryFitnessDataRequest(startDate: DateTime, endDate: DateTime): DataReadRequest =
        DataReadRequest.Builder()
            .aggregate(DataType.AGGREGATE_DISTANCE_DELTA)
            .aggregate(DataType.AGGREGATE_STEP_COUNT_DELTA)
            .aggregate(DataType.AGGREGATE_CALORIES_EXPENDED)
            .aggregate(DataType.TYPE_HEART_RATE_BPM, DataType.AGGREGATE_HEART_RATE_SUMMARY)
            .bucketByTime(1, TimeUnit.DAYS)
            .setTimeRange(startDate.millis, endDate.millis, TimeUnit.MILLISECONDS)
            .build()

    /**
     * With the default endDate of now, the range covers today so far. The Task listeners bridge
     * the Play services callback into the Single.
     */
    fun readHistoryDayData(endDate: DateTime = DateTime()): Single<HealthMetrics> {
        return Single.create<HealthMetrics> { emitter ->
            val queryFitnessDataRequest = createQueryFitnessDataRequest(endDate.withTimeAtStartOfDay(), endDate)
            // Only the request setup runs on the io scheduler. Listeners added without an executor
            // are called on the main thread, so processData and the emission run there.
            Fitness.getHistoryClient(appContext, googleFitWrapper.signedInAccount)
                .readData(queryFitnessDataRequest)
                .addOnSuccessListener {
                    emitter.onSuccess(processData(it))
                }
                .addOnFailureListener {
                    emitter.onError(it)
                }
        }.subscribeOn(Schedulers.io())
    }

}

fun DataPoint.getCalories(): Calories? {
  // Finds the calories field by name in the point's data type and converts kilocalories to joules.
  // If the type has no such field, the result is null.
  val caloriesField = dataType.fields.firstOrNull { it.name == Field.FIELD_CALORIES.name }
  caloriesField?.let {
    val kilocalories = getValue(caloriesField).asFloat()
    return Calories(
        UnitConverter.kilocaloriesToJoules(kilocalories.toDouble()),
        getStartDateTime(),
        getEndDateTime()
    )
  }
  return null
}

fun DataPoint.getDistance(): Distance? {
  val distanceField = dataType.fields.firstOrNull { it.name == Field.FIELD_DISTANCE.name }
  distanceField?.let {
    return Distance(getValue(distanceField).asFloat().toDouble(), getStartDateTime(), getEndDateTime())
  }
  return null
}

fun DataPoint.getEndDateTime() =
  DateTime(getEndTime(TimeUnit.MILLISECONDS))

fun DataPoint.getHeartRate(): HeartRate? {
  val minHeartRate = dataType.fields.firstOrNull { it.name == Field.FIELD_MIN.name }?.let { getValue(it).asFloat().toDouble() }
  val maxHeartRate = dataType.fields.firstOrNull { it.name == Field.FIELD_MAX.name }?.let { getValue(it).asFloat().toDouble() }
  val averageHeartRate = dataType.fields.firstOrNull { it.name == Field.FIELD_AVERAGE.name }?.let { getValue(it).asFloat().toDouble() }

  // All three of min, max and average must be present, or no HeartRate is produced at all.
  return if (minHeartRate != null && maxHeartRate != null && averageHeartRate != null) {
    HeartRate(
        averageHeartRate,
        minHeartRate,
        maxHeartRate,
        getStartDateTime(),
        getEndDateTime()
    )
  } else null
}

fun DataPoint.getStartDateTime() =
  DateTime(getStartTime(TimeUnit.MILLISECONDS))

fun DataPoint.getSteps(): Steps? {
  val stepsField = dataType.fields.firstOrNull { it.name == Field.FIELD_STEPS.name }
  stepsField?.let {
    // Steps are read as an integer, unlike the float-valued fields above.
    return Steps(getValue(stepsField).asInt(), getStartDateTime(), getEndDateTime())
  }
  return null
}

/**
 * Only the first bucket is used, and a range inside one day gives a single bucket. No buckets, or
 * a bucket without data sets, yields an empty HealthMetrics.
 */
internal fun processData(dataReadResult: DataReadResponse) =
  dataReadResult.buckets
    .takeUnless { it.isEmpty() }
    ?.firstOrNull()
    ?.dataSets
    ?.toModel()
    ?: HealthMetrics()

/**
 * Each data set is matched by its data type name and only its first point is read. A later set of
 * the same type overwrites an earlier one, and unmatched types are skipped. A matched set whose
 * converter returns null sets that field to null.
 */
private fun List<DataSet>.toModel(): HealthMetrics {
  var healthMetrics = HealthMetrics()

  forEach {
    when (it.dataType.name) {
      DataType.AGGREGATE_DISTANCE_DELTA.name -> it.dataPoints.firstOrNull()?.apply {
        healthMetrics = healthMetrics.copy(distance = getDistance())
      }

      DataType.AGGREGATE_STEP_COUNT_DELTA.name -> it.dataPoints.firstOrNull()?.apply {
        healthMetrics = healthMetrics.copy(steps = getSteps())
      }

      DataType.AGGREGATE_CALORIES_EXPENDED.name -> it.dataPoints.firstOrNull()?.apply {
        healthMetrics = healthMetrics.copy(calories = getCalories())
      }

      // The heart rate summary aggregate carries the min, max and average fields that getHeartRate
      // needs.
      DataType.AGGREGATE_HEART_RATE_SUMMARY.name -> it.dataPoints.firstOrNull()?.apply {
        healthMetrics = healthMetrics.copy(heartRate = getHeartRate())
      }
    }
  }

  return healthMetrics
}
