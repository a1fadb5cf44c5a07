/*
 * Names which value of a set a stepper click changes.
 */
package com.quanebex.app.ui.aiworkouts.sets

enum class AiWorkoutSetRepTimeType {
	REPS, RESISTANCE, TIME
}
