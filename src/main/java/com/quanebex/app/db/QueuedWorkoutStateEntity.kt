/*
 * Room row holding one user's queued workout state, keyed by a workout state id. Its list and date
 * fields are flattened into text or number columns by the converter named on each field, so each
 * converter decides how that column reads back. Rows never expire, because isExpired always
 * returns false.
 */
package com.quanebex.app.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.quanebex.app.domain.ExerciseOption
import org.joda.time.DateTime
import org.joda.time.LocalDate

@Entity(tableName = "queued_workouts")
class QueuedWorkoutStateEntity : ExpirableEntity {

    /**
     * Set to the current epoch milliseconds by resetExpiration; otherwise it stays 0.
     */
    @ColumnInfo(name = "sync_time")
    override var syncTime: Long = 0

    @PrimaryKey
    @ColumnInfo(name = "id")
    var workoutStateId: Int = 0

    @ColumnInfo(name = "user_id")
    var userId: String? = null

    @ColumnInfo(name = "is_started")
    var isStarted: Boolean = false

    @ColumnInfo(name = "completed_exercise_positions")
    @TypeConverters(ExercisePositionsConverter::class)
    var completedExercisePositions: List<Boolean>? = null

    @ColumnInfo(name = "selected_exercise_option_positions")
    @TypeConverters(ExerciseOptionPositionsConverter::class)
    var selectedExerciseOptionPositions: List<ExerciseOption.Type>? = null

    @ColumnInfo(name = "exercise_time")
    @TypeConverters(ExerciseTimeConverter::class)
    var exerciseTime: List<Pair<DateTime, DateTime>>? = null

    @ColumnInfo(name = "workout_completed_at")
    @TypeConverters(LocalDateConverter::class)
    var workoutCompletedAt: LocalDate? = null

    @ColumnInfo(name = "workout_started_at")
    @TypeConverters(DateTimeConverter::class)
    var workoutStartedAt: DateTime? = null

    /**
     * Always false, whatever the argument, so the value of syncTime never makes this row count as
     * expired.
     */
    override fun isExpired(expiredInMinutes: Int) = false
}
