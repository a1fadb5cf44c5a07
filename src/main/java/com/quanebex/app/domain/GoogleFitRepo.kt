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

class GoogleFitRepo(
    private val appContext: Context,
    private val googleFitWrapper: GoogleFitWrapper
) {

    // Daily buckets from startDate to endDate
    private fun createQueryFitnessDataRequest(startDate: DateTime, endDate: DateTime): DataReadRequest =
        DataReadRequest.Builder()
            .aggregate(DataType.N)
            .aggregate(DataType.M)
            .aggregate(DataType.O)
            .c(DataType.t, DataType.R)
            .e(1, TimeUnit.DAYS)
            .g(startDate.millis, endDate.millis, TimeUnit.MILLISECONDS)
            .build()

    fun readHistoryDayData(endDate: DateTime = DateTime()): Single<HealthMetrics> {
        // The query starts on each subscription and runs on the io scheduler; it emits one
        // HealthMetrics or the failure.
        return Single.create<HealthMetrics> { emitter ->
            val queryFitnessDataRequest = createQueryFitnessDataRequest(endDate.withTimeAtStartOfDay(), endDate)
            // The read uses the signed-in account held by googleFitWrapper.
            Fitness.b(appContext, googleFitWrapper.signedInAccount)
                .v(queryFitnessDataRequest)
                .f {
                    emitter.onSuccess(processData(it))
                }
                .d {
                    emitter.onError(it)
                }
        }.subscribeOn(Schedulers.io())
    }

}
