/*
 * Inserts, reads and clears the queued workout states in the queued_workouts table, always
 * selecting rows by exact user id.
 */
package com.quanebex.app.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Maybe

@Dao
interface QueuedWorkoutStateDao {

    /**
     * REPLACE means that a row whose id is already stored overwrites the stored row instead of
     * failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(workoutStateEntity: List<QueuedWorkoutStateEntity>)

    @Query("SELECT * FROM queued_workouts WHERE user_id = :userId")
    fun findByUserId(userId: String): Maybe<List<QueuedWorkoutStateEntity>>

    /**
     * Runs synchronously on the calling thread, and nothing is returned to tell whether any rows
     * were removed.
     */
    @Query("DELETE FROM queued_workouts WHERE user_id = :userId")
    fun deleteByUserId(userId: String)
}
