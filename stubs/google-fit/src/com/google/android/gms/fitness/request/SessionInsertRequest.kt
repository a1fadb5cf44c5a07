// Stand-in for Google Fit (com.google.android.gms:play-services-fitness), which no registry serves.
// Written from the calls this project makes; data lives in memory, in FitStore.
package com.google.android.gms.fitness.request

import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.Session

/** A session to insert, with the data sets recorded during it. */
class SessionInsertRequest internal constructor(internal val session: Session, internal val dataSets: List<DataSet>) {
    class Builder {
        private var session: Session? = null
        private val dataSets = mutableListOf<DataSet>()

        fun setSession(session: Session): Builder { this.session = session; return this }

        fun addDataSet(dataSet: DataSet): Builder { dataSets += dataSet; return this }

        fun build() = SessionInsertRequest(session!!, dataSets.toList())
    }
}
