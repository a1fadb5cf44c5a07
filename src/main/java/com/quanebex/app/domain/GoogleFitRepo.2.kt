package com.quanebex.app.domain

import com.quanebex.app.utils.UnitConverter
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.result.DataReadResponse
import org.joda.time.DateTime
import java.util.concurrent.TimeUnit

/**
 * Fields are matched by name. Returns null when this point's data type has no calories field. The
 * kilocalorie reading is stored as joules.
 */
fun DataPoint.getCalories(): Calories? {
  val caloriesField = dataType.fields.firstOrNull { it.name == Field.FIELD_CALORIES.name }
  caloriesField?.let {
    val kilocalories = getValue(caloriesField).asFloat()
    return Calories(
        UnitConverter.kilocaloriesToJoules(kilocalories),
        getStartDateTime(),
        getEndDateTime()
    )
  }
  return null
}

fun DataPoint.getDistance(): Distance? {
  val distanceField = dataType.fields.firstOrNull { it.name == Field.FIELD_DISTANCE.name }
  distanceField?.let {
    // The Float reading is widened to Double with no unit change.
    return Distance(getValue(distanceField).asFloat().toDouble(), getStartDateTime(), getEndDateTime())
  }
  return null
}

fun DataPoint.getEndDateTime() =
  DateTime(getEndTime(TimeUnit.MILLISECONDS))

fun DataPoint.getHeartRate(): HeartRate? {
  // All three readings are required. If any one field is missing, the whole result is null rather
  // than partly filled.
  val minHeartRate = dataType.fields.firstOrNull { it.name == Field.N.name }?.let { getValue(it).asFloat().toDouble() }
  val maxHeartRate = dataType.fields.firstOrNull { it.name == Field.P.name }?.let { getValue(it).asFloat().toDouble() }
  val averageHeartRate = dataType.fields.firstOrNull { it.name == Field.O.name }?.let { getValue(it).asFloat().toDouble() }

  return if (minHeartRate != null && maxHeartRate != null && averageHeartRate != null) {
    HeartRate(
        minHeartRate,
        maxHeartRate,
        averageHeartRate,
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
    return Steps(getValue(stepsField).asInt(), getStartDateTime(), getEndDateTime())
  }
  return null
}

/**
 * Only the first bucket is read, and later buckets are ignored. With no buckets the result is an
 * empty HealthMetrics.
 */
internal fun processData(dataReadResult: DataReadResponse) =
  dataReadResult.buckets
    .takeUnless { it.isEmpty() }
    ?.firstOrNull()
    ?.dataSets
    ?.toModel()
    ?: HealthMetrics()

/**
 * Only the first data point of each set is used, and unmatched data types are skipped. A later set
 * of the same type overwrites the earlier one, even with null. A set with no points leaves the
 * previous value as it was.
 */
private fun List<DataSet>.toModel(): HealthMetrics {
  var healthMetrics = HealthMetrics()

  forEach {
    when (it.dataType.name) {
      DataType.N.name -> it.dataPoints.firstOrNull()?.apply {
        healthMetrics = healthMetrics.copy(distance = getDistance())
      }

      DataType.M.name -> it.dataPoints.firstOrNull()?.apply {
        healthMetrics = healthMetrics.copy(steps = getSteps())
      }

      DataType.O.name -> it.dataPoints.firstOrNull()?.apply {
        healthMetrics = healthMetrics.copy(calories = getCalories())
      }

      DataType.R.name -> it.dataPoints.firstOrNull()?.apply {
        healthMetrics = healthMetrics.copy(heartRate = getHeartRate())
      }
    }
  }

  return healthMetrics
}
