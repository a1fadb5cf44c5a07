/*
 * Stores a Joda DateTime as epoch milliseconds and reads it back in UTC, so the instant is kept
 * but the original zone is not; null passes through.
 */
package com.quanebex.app.db

import androidx.room.TypeConverter
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class DateTimeConverter {

    @TypeConverter
    fun fromDateTime(dateTime: DateTime?): Long? {
        return dateTime?.millis
    }

    @TypeConverter
    fun toDateTime(value: Long?): DateTime? {
        return value?.let {
            DateTime(value, DateTimeZone.UTC)
        }
    }
}
