// Stand-in for Google Fit (com.google.android.gms:play-services-fitness), which no registry serves.
// Written from the calls this project makes; data lives in memory, in FitStore.
package com.google.android.gms.fitness.result

import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.Session

class SessionReadResponse internal constructor(private val sessionData: Map<Session, List<DataSet>>) {
    val sessions: List<Session> get() = sessionData.keys.toList()

    fun getDataSet(session: Session): List<DataSet> = sessionData[session].orEmpty()
}
