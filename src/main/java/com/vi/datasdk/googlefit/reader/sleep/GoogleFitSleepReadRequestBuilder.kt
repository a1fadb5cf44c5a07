/*
 * Builds the Google Fit session query for sleep. It asks for sleep segment data in the given
 * millisecond window, from sessions of every app, with server queries enabled so that data not
 * stored on the device can be included. The intervalBy argument is not used.
 */
package com.vi.datasdk.googlefit.reader.sleep

import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.request.SessionReadRequest
import com.vi.datasdk.googlefit.reader.base.GoogleFitDataReadRequestBuilder
import com.vi.datasdk.model.QueryIntervalBy
import java.util.concurrent.TimeUnit

internal object GoogleFitSleepReadRequestBuilder : GoogleFitDataReadRequestBuilder<SessionReadRequest> {

    override fun build(start: Long, end: Long, intervalBy: QueryIntervalBy): SessionReadRequest {
        return SessionReadRequest.Builder()
                .setTimeInterval(start, end, TimeUnit.MILLISECONDS)
                .read(DataType.TYPE_SLEEP_SEGMENT)
                .readSessionsFromAllApps()
                .enableServerQueries()
                .build()
    }
}
