/*
 * Holds one AI exercise and which of its three option slots is chosen, splitting the slots into
 * the selected one and the alternatives.
 */
package com.quanebex.app.ui.aiworkouts

import com.quanebex.app.domain.AiContent
import com.quanebex.app.domain.AiExercise
import com.quanebex.app.domain.AiExerciseOptionType

data class AiExerciseOption(
  val exercise: AiContent,
  val selectedOptionType: AiExerciseOptionType = AiExerciseOptionType.PRESCRIBED
) {

  /**
   * Keeps slot order regression, prescribed, progression and drops empty slots. For example, with
   * PRESCRIBED selected and progression empty, the result is just [regression].
   */
  fun getAlternativeExercises(): List<AiExercise> = listOf(
    exercise.exerciseOptions.regression,
    exercise.exerciseOptions.prescribed,
    exercise.exerciseOptions.progression
  )
    .filter { it?.optionType != selectedOptionType }.filterNotNull()

  /**
   * Reads the slot matching the selection and returns null when that slot is empty.
   */
  fun getSelectedExercise(): AiExercise? = when (selectedOptionType) {
    AiExerciseOptionType.REGRESSION -> exercise.exerciseOptions.regression
    AiExerciseOptionType.PRESCRIBED -> exercise.exerciseOptions.prescribed
    AiExerciseOptionType.PROGRESSION -> exercise.exerciseOptions.progression
  }
}
