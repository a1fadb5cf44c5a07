/*
 * Persists QueuedWorkoutState through QueuedWorkoutStateDao by supplying DBStore's DAO calls and
 * entity mapping. The String key is passed to the DAO as a user id for lookup and deletion. It is
 * written onto entities only through updateKey, because toEntity leaves userId unset.
 */
package com.quanebex.app.domain

import com.quanebex.app.db.QueuedWorkoutStateDao
import com.quanebex.app.db.QueuedWorkoutStateEntity
import com.quanebex.app.domain.store.DBStore
import io.reactivex.Maybe

class QueuedWorkoutStateStore(
        private val queuedWorkoutStateDao: QueuedWorkoutStateDao
) : DBStore<String, QueuedWorkoutState, QueuedWorkoutStateEntity>() {
    override fun saveInDao(list: List<QueuedWorkoutStateEntity>) {
        queuedWorkoutStateDao.insertAll(list)
    }

    /**
     * Removes by user id rather than by workout id.
     */
    override fun deleteFromDao(key: String) {
        queuedWorkoutStateDao.deleteByUserId(key)
    }

    override fun loadFromDao(key: String): Maybe<List<QueuedWorkoutStateEntity>> {
        return queuedWorkoutStateDao.findByUserId(key)
    }

    /**
     * Copies each field one to one, with parentId stored as workoutStateId.
     */
    override fun toEntity(model: QueuedWorkoutState): QueuedWorkoutStateEntity {
        return QueuedWorkoutStateEntity().also {
            it.workoutStateId = model.parentId
            it.completedExercisePositions = model.exerciseStates
            it.selectedExerciseOptionPositions = model.exerciseOptionStates
            it.exerciseTime = model.exerciseRunningTime
            it.isStarted = model.isStarted
            it.workoutStartedAt = model.startedAt
            it.workoutCompletedAt = model.completedAt
        }
    }

    /**
     * Null list columns become empty lists, so a row with no saved exercise states yields
     * isAllExercisesCompleted as true.
     */
    override fun toModel(entity: QueuedWorkoutStateEntity): QueuedWorkoutState {
        return QueuedWorkoutState(
                entity.workoutStateId,
                entity.completedExercisePositions ?: emptyList(),
                entity.selectedExerciseOptionPositions ?: emptyList(),
                entity.exerciseTime ?: emptyList(),
                entity.isStarted,
                entity.workoutStartedAt,
                entity.workoutCompletedAt
        )
    }

    /**
     * This is the only shown place where an entity's userId is set.
     */
    override fun updateKey(entity: QueuedWorkoutStateEntity, key: String) {
        entity.userId = key
    }
}
