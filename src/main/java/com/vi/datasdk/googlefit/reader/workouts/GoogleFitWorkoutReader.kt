/*
 * Turns a Google Fit session read response into workout events, one per returned session. The
 * request and response reading come from the workout request builder and the shared session
 * reader, so this object only converts. For each session it totals the distance and calorie points
 * in the data sets attached to it. It also records the duration, activity, source app package and
 * time range.
 */
package com.vi.datasdk.googlefit.reader.workouts

import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.request.SessionReadRequest
import com.google.android.gms.fitness.result.SessionReadResponse
import com.vi.datasdk.googlefit.reader.base.GoogleFitDataTypeReader
import com.vi.datasdk.googlefit.reader.base.GoogleFitSessionReader
import com.vi.datasdk.model.KitFitEvent
import com.vi.datasdk.model.KitFitEventType
import com.vi.datasdk.model.WorkoutKitFitEvent
import java.util.concurrent.TimeUnit

internal object GoogleFitWorkoutReader :
    GoogleFitDataTypeReader<SessionReadRequest, SessionReadResponse>() {

    override val requestBuilder = GoogleFitWorkoutReadRequestBuilder
    override val responseReader = GoogleFitSessionReader

    override fun convertResponseToKitFitEvents(
        eventType: KitFitEventType,
        response: SessionReadResponse
    ): List<KitFitEvent> {
        val kitFitEvents = mutableListOf<KitFitEvent>()

        for (session in response.sessions) {
            val startMillis = session.getStartTime(TimeUnit.MILLISECONDS)
            val endMillis = session.getEndTime(TimeUnit.MILLISECONDS)
            // Integer division truncates, so a session lasting 90,999 ms gives 90 seconds.
            val durationSecs = ((endMillis - startMillis).toInt()) / 1000

            // Both totals stay 0.0 when the session has no distance or calorie data set.
            var distance = 0.0
            var calories = 0.0

            // Only data sets attached to this session are read, and data types other than distance
            // and calories are skipped.
            for (dataSet in response.getDataSet(session)) {
                val dataType = dataSet.dataType
                if (dataType == DataType.TYPE_DISTANCE_DELTA) {
                    // Each matching data set replaces the previous total
                    distance = 0.0
                    for (dataPoint in dataSet.dataPoints) {
                        val distPoint = dataPoint.getValue(Field.FIELD_DISTANCE)
                        distance += distPoint.asFloat().toDouble()
                    }
                } else if (dataType == DataType.TYPE_CALORIES_EXPENDED) {
                    // As with distance, a later calorie data set overwrites the total from an
                    // earlier one instead of adding to it.
                    calories = 0.0
                    for (dataPoint in dataSet.dataPoints) {
                        val calPoint = dataPoint.getValue(Field.FIELD_CALORIES)
                        calories += calPoint.asFloat().toDouble()
                    }
                }
            }

            // endDate is one millisecond past the session end, so a session ending at 5,000 ms is
            // stored as ending at 5,001. brandName is the package of the app that recorded the
            // session.
            kitFitEvents.add(
                WorkoutKitFitEvent(
                    durationSeconds = durationSecs,
                    distanceMeters = distance,
                    energyBurnedKCal = calories,
                    activityType = session.activity,
                    brandName = session.appPackageName,
                    eventType = eventType,
                    startDate = startMillis,
                    endDate = endMillis + 1
                )
            )
        }

        return kitFitEvents
    }
}
