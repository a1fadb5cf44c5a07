/*
 * Stores a Joda LocalDate as ISO year-month-day text and parses that same form back; null passes
 * through both ways.
 */
package com.quanebex.app.db

import androidx.room.TypeConverter
import org.joda.time.LocalDate

class LocalDateConverter {

    @TypeConverter
    fun fromLocalDate(localDate: LocalDate?): String? {
        return localDate?.toString()
    }

    @TypeConverter
    fun toLocalDate(localDate: String?): LocalDate? {
        return localDate?.let {
            LocalDate.parse(it)
        }
    }
}
