/*
 * Holds one activity's start and end times, plus nullable lists of DateTime pairs and exercise
 * names, both empty by default.
 */
package com.quanebex.app.googlefit

import kotlin.Pair
import org.joda.time.DateTime

data class GoogleFitActivity (
    val id: String,
    val title: String,
    val startTime: DateTime,
    val endTime: DateTime,
    val exerciseRunningTime: List<Pair<DateTime, DateTime>>? = listOf(),
    val completedExerciseList: List<String>? = listOf()
)
