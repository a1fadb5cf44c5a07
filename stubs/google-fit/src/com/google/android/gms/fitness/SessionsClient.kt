// Stand-in for Google Fit (com.google.android.gms:play-services-fitness), which no registry serves.
// Written from the calls this project makes; data lives in memory, in FitStore.
package com.google.android.gms.fitness

import com.google.android.gms.fitness.request.SessionInsertRequest
import com.google.android.gms.fitness.request.SessionReadRequest
import com.google.android.gms.fitness.result.SessionReadResponse
import com.google.android.gms.tasks.Task

class SessionsClient internal constructor(private val store: FitStore) {
    fun insertSession(request: SessionInsertRequest): Task<Void> = store.call<Void> { insert(request); null }

    fun readSession(request: SessionReadRequest): Task<SessionReadResponse> = store.call { read(request) }
}
