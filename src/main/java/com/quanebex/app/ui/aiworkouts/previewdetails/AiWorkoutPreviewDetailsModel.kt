/*
 * Input for the preview details screen: starting selection, all items, a display section and an
 * optional completed model.
 */
package com.quanebex.app.ui.aiworkouts.previewdetails

import com.quanebex.app.ui.aiworkouts.AiExerciseSets

data class AiWorkoutPreviewDetailsModel(
    val exerciseSets : AiExerciseSets,
    val exerciseSetsItems : List<AiExerciseSets>,
    val displaySection: DisplaySection,
    val aiWorkoutCompletedPreviewDetailsModel: AiWorkoutCompletedPreviewDetailsModel?)
