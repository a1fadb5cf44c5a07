// Stand-in for Google Fit (com.google.android.gms:play-services-fitness), which no registry serves.
// Written from the calls this project makes; data lives in memory, in FitStore.
package com.google.android.gms.fitness

import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.result.DataReadResponse
import com.google.android.gms.tasks.Task

class HistoryClient internal constructor(private val store: FitStore) {
    fun insertData(dataSet: DataSet): Task<Void> = store.call<Void> { insert(dataSet); null }

    fun readData(request: DataReadRequest): Task<DataReadResponse> = store.call { read(request) }
}
