// Stand-in for Google Fit (com.google.android.gms:play-services-fitness), which no registry serves.
// Written from the calls this project makes; data lives in memory, in FitStore.
package com.google.android.gms.fitness.result

import com.google.android.gms.fitness.data.Bucket
import com.google.android.gms.fitness.data.DataSet

/** Buckets for bucketed reads, plain data sets otherwise. */
class DataReadResponse internal constructor(val buckets: List<Bucket>, val dataSets: List<DataSet>)
