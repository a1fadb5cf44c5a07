/*
 * Holds the batch of workout containers returned for a list of ids.
 */
package com.quanebex.afasdk

data class WorkoutsResource(val workouts: List<WorkoutContainerResource>)
