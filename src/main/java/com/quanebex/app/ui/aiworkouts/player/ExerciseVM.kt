/*
 * Pairs an exercise's sets with its current and initial option type and derives the options to
 * show from the first set's content.
 */
package com.quanebex.app.ui.aiworkouts.player

import com.quanebex.app.domain.AiExercise
import com.quanebex.app.domain.AiExerciseOptionType

data class ExerciseVM(
    val exerciseSets: List<ExerciseSet>,
    val selectedOptionType: AiExerciseOptionType,
    val initiallySelectedOptionType: AiExerciseOptionType,
)  {
    /**
     * exerciseSets must not be empty, because first() throws otherwise. The result keeps the order
     * regression, prescribed, progression, and drops both the selected type and any null option.
     */
    fun getOtherOptions(): List<AiExercise> {
        return with(exerciseSets.first().content.exerciseOptions) {
            listOf(regression, prescribed, progression)
                .filter { it?.optionType != selectedOptionType }
                .filterNotNull()
        }
    }

    /**
     * Returns null when the first set has no option of the selected type.
     */
    fun getSelectedExercise(): AiExercise? {
        return when(selectedOptionType) {
            AiExerciseOptionType.REGRESSION -> exerciseSets.first().content.exerciseOptions.regression
            AiExerciseOptionType.PRESCRIBED -> exerciseSets.first().content.exerciseOptions.prescribed
            AiExerciseOptionType.PROGRESSION -> exerciseSets.first().content.exerciseOptions.progression
        }
    }

    fun isSelectionChanged() = initiallySelectedOptionType != selectedOptionType
}
