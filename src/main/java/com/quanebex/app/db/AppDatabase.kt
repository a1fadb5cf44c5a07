/*
 * Room database for the queued workout state table, exposing its DAO; schema version 7.
 */
package com.quanebex.app.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [
        QueuedWorkoutStateEntity::class
    ],
    version = 7
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun queuedWorkoutStateDao(): QueuedWorkoutStateDao

    companion object {
    }
}
