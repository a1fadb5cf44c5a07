/*
 * Pairs a skipped-set count with the completion model of a performed workout.
 */
package com.quanebex.app.ui.aiworkouts.player

import com.quanebex.app.ui.aiworkouts.complete.AiCompleteWorkoutModel

data class AiPerformedWorkoutRevisitModel(
    val skippedCount: Int,
    val aiCompleteWorkoutModel: AiCompleteWorkoutModel
)
