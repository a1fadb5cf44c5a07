// Stand-in for Google Fit (com.google.android.gms:play-services-fitness), which no registry serves.
// Written from the calls this project makes; data lives in memory, in FitStore.
package com.google.android.gms.fitness.data

/**
 * The aggregates of one time slice or activity segment, one data set per aggregated type. The
 * activity is the segment's, or "unknown" for time buckets.
 */
class Bucket internal constructor(val activity: String, val dataSets: List<DataSet>)
