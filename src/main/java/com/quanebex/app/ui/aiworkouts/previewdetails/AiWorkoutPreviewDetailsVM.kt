/*
 * Immutable render state: the selected item plus the full item list.
 */
package com.quanebex.app.ui.aiworkouts.previewdetails

import com.quanebex.app.ui.aiworkouts.AiExerciseSets

data class AiWorkoutPreviewDetailsVM(
    val selectedExerciseSets : AiExerciseSets,
    val exerciseSetsItems : List<AiExerciseSets>
)
