/*
 * A null workout records a not-found answer, so that absence can be cached.
 */
package com.quanebex.app.domain

data class LegacyWorkoutState(val workout: LegacyWorkout?)
