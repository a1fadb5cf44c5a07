/*
 * Stores time intervals as text: each interval is its start and end epoch milliseconds joined by a
 * comma, and intervals are joined by semicolons.
 */
package com.quanebex.app.db

import androidx.room.TypeConverter
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class ExerciseTimeConverter {

    @TypeConverter
    fun fromIntervals(exerciseTime: List<Pair<DateTime, DateTime>>): String {
        // For example, intervals (1000, 2000) and (3000, 4000) become "1000,2000;3000,4000".
        return exerciseTime
            .map { "${it.first.millis},${it.second.millis}" }
            .joinToString(";")
    }

    @TypeConverter
    fun toIntervals(data: String): List<Pair<DateTime, DateTime>> {
        // Empty rows are dropped, so empty text reads back as an empty list; values come back in
        // UTC.
        return data
            .split(";")
            .filter { it.isNotEmpty() }
            .map { row ->
                val interval = row.split(",")
                interval.zipWithNext().first().let {
                    DateTime(
                        it.first.toLong(),
                        DateTimeZone.UTC
                    ) to DateTime(it.second.toLong(), DateTimeZone.UTC)
                }
            }
    }

    companion object {
    }
}
