/*
 * Holds a single flag, which the pager passes to UpcomingFragment.newInstance.
 */
package com.quanebex.app.ui.workouts

data class WorkoutArguments(val showDeltaIntakeSuccess: Boolean)
