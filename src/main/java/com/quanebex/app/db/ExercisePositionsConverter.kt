/*
 * Stores a list of flags as comma-separated true/false text; text other than true reads back as
 * false, and an empty list reads back as one false.
 */
package com.quanebex.app.db

import androidx.room.TypeConverter

class ExercisePositionsConverter {
    @TypeConverter
    fun fromBooleanList(completedExercisePositions: List<Boolean>): String {
        return completedExercisePositions.joinToString(",")
    }

    @TypeConverter
    fun toBooleanList(data: String): List<Boolean> {
        return data.split(",").map {
            it.toBoolean()
        }
    }
}
