/*
 * Fetches a user's next legacy workout from the SDK and caches the result per user id in
 * LegacyWorkoutsStore. CachePolicy decides whether the store, the network or both are consulted.
 * The extension function converts SDK resources into domain models.
 */
package com.quanebex.app.domain

import com.quanebex.afsdk.AF
import com.quanebex.afsdk.LegacyWorkoutResource
import com.quanebex.app.api.models.User
import com.quanebex.app.domain.store.makeHot
import com.quanebex.app.ui.framework.ErrorType
import io.reactivex.Maybe

class LegacyWorkoutsRepo(
        private val af: AF,
        private val store: LegacyWorkoutsStore) {

    fun clearStore() {
        store.clear().makeHot()
    }

    fun getAf() = af

    fun next(
            user: User,
            cachePolicy: CachePolicy = CachePolicy.CACHED_PREFERRED): Maybe<LegacyWorkoutState> {
        // The store lookup is keyed by user id and completes empty when nothing is cached.
        val storeMaybe: Maybe<LegacyWorkoutState> = store[user.id]
        val apiMaybe: Maybe<LegacyWorkoutState> =
            af.user.nextWorkout(user.id).map { it: LegacyWorkoutResource ->
                LegacyWorkoutState(it.toModel())
            }.doOnSuccess { store[user.id] = it }
            .onErrorReturn {if (ErrorType.fromThrowable(it) == ErrorType.HTTP_NOT_FOUND) {
                // A 404 is stored as a null-workout state, so later CACHED_PREFERRED calls skip
                // the network; other errors are rethrown to the subscriber.
                LegacyWorkoutState(null).also{store[user.id] = it}
            } else { throw it } }
        return when (cachePolicy) {
            // The network is queried only if the store completes empty.
            CachePolicy.CACHED_PREFERRED -> { storeMaybe.switchIfEmpty(apiMaybe) }
            CachePolicy.CACHED_ONLY -> { storeMaybe }
            CachePolicy.CACHED_NEVER -> { apiMaybe }
        }
    }
}

internal fun LegacyWorkoutResource.toModel() =
    LegacyWorkout(
        name = name,
        longName = longName,
        durationInMinutes = durationMinutes?.toInt(),
        estimatedEnergyBurn = estimatedEnergyBurn,
        type = LegacyWorkout.Type.fromResource(type),
        imageUrl = imageUrl,
        header = displayHeader,
        dateScheduled = dateScheduled,
        workoutId = workoutId,
        planId = planId,
        planName = planName
    )
