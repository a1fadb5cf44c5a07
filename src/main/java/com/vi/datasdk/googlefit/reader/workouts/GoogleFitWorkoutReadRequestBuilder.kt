/*
 * Builds the Google Fit session query for workouts: sessions from every app within a millisecond
 * time range, activity sessions included, with workout exercise, distance delta and calorie data
 * sets attached to each session.
 */
package com.vi.datasdk.googlefit.reader.workouts

import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.request.SessionReadRequest
import com.vi.datasdk.googlefit.reader.base.GoogleFitDataReadRequestBuilder
import com.vi.datasdk.model.QueryIntervalBy
import java.util.concurrent.TimeUnit

internal object GoogleFitWorkoutReadRequestBuilder : GoogleFitDataReadRequestBuilder<SessionReadRequest> {

    /**
     * start and end are read as epoch milliseconds; intervalBy is not used by this builder.
     */
    override fun build(start: Long, end: Long, intervalBy: QueryIntervalBy): SessionReadRequest =
        SessionReadRequest.Builder()
            .setTimeInterval(start, end, TimeUnit.MILLISECONDS)
            .read(DataType.TYPE_WORKOUT_EXERCISE)
            .read(DataType.TYPE_DISTANCE_DELTA)
            .read(DataType.TYPE_CALORIES_EXPENDED)
            .readSessionsFromAllApps()
            .includeActivitySessions()
            .build()
}
