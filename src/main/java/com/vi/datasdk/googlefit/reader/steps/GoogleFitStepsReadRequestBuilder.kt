package com.vi.datasdk.googlefit.reader.steps

import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.request.DataReadRequest
import com.vi.datasdk.googlefit.reader.base.GoogleFitDataReadRequestBuilder
import com.vi.datasdk.model.QueryIntervalBy
import java.util.concurrent.TimeUnit

internal object GoogleFitStepsReadRequestBuilder : GoogleFitDataReadRequestBuilder<DataReadRequest> {

    override fun build(start: Long, end: Long, intervalBy: QueryIntervalBy): DataReadRequest {
        // Data comes from one fixed source named by package and stream. start and end are read as
        // milliseconds, and the count stays at 1 while intervalBy only picks the unit.
        return DataReadRequest.Builder()
                .a(DataSource.Builder()
                        .b("com.google.android.gms")
                        .c(DataType.l)
                        .e(1)
                        .d("estimated_steps")
                        .a()
                )
                .g(start, end, TimeUnit.MILLISECONDS)
                .e(1, intervalBy.timeUnit)
                .f()
    }
}
