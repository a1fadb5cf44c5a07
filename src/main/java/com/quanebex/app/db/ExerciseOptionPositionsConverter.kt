package com.quanebex.app.db

import androidx.room.TypeConverter
import com.quanebex.app.domain.ExerciseOption

class ExerciseOptionPositionsConverter {
    /**
     * Written by name, the form toOptionTypes reads back. Room needs this direction to store the
     * column.
     */
    @TypeConverter
    fun fromOptionTypes(optionTypes: List<ExerciseOption.Type>): String {
        return optionTypes.joinToString(",")
    }

    @TypeConverter
    fun toOptionTypes(data: String): List<ExerciseOption.Type> {
        return data.split(",").map {
            // An unknown or blank name becomes PRESCRIBED, so one bad entry does not fail the
            // whole row load.
            try {
                ExerciseOption.Type.valueOf(it)
            } catch (e: Exception) {
                ExerciseOption.Type.PRESCRIBED
            }
        }
    }
}
