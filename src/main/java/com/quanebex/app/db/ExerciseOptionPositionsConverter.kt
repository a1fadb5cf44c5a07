package com.quanebex.app.db

import androidx.room.TypeConverter
import com.quanebex.app.domain.ExerciseOption

class ExerciseOptionPositionsConverter {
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
