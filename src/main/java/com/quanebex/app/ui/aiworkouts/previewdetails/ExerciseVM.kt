/*
 * Data class holding a single AiExerciseSets as compoundExercise.
 */
package com.quanebex.app.ui.aiworkouts.previewdetails

import com.quanebex.app.ui.aiworkouts.AiExerciseSets

data class ExerciseVM(val compoundExercise: AiExerciseSets)
