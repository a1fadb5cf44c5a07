/*
 * Dagger module that builds one Room database, stored in the file afm_room.db, and hands out its
 * queued workout DAO, which is taken from that same instance.
 */
package com.quanebex.app.db

import androidx.room.Room
import com.quanebex.app.App
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class DBModule {

    @Provides
    @Singleton
    fun provideDatabase(app: App): AppDatabase {
        // With destructive fallback, a schema version change that has no migration drops and
        // recreates the tables, so queued workouts stored before it are lost.
        return Room
            .databaseBuilder(app, AppDatabase::class.java, "afm_room.db")
            .fallbackToDestructiveMigration()
            .build()
    }

    @Provides
    @Singleton
    fun provideQueuedWorkoutStateDao(appDatabase: AppDatabase): QueuedWorkoutStateDao {
        return appDatabase.queuedWorkoutStateDao()
    }
}
