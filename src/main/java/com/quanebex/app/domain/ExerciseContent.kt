/*
 * Holds one exercise slot's list of options and picks among them: a requested option type if it is
 * present, otherwise the prescribed option.
 */
package com.quanebex.app.domain

data class ExerciseContent(
    val id: String,
    val index: Int = 0,
    val contentType: String,
    val sets: Int?,
    val targetConfig: TargetConfig?,
    val exerciseOptions: List<ExerciseOption>,
    var setNumber: Int = 0
) {

    val prescribedExerciseOption: ExerciseOption
        get() {
            // first throws NoSuchElementException when the list has no PRESCRIBED option, so every
            // lookup here needs one.
            return exerciseOptions.first {
                it.optionType == ExerciseOption.Type.PRESCRIBED
            }
        }

    fun preferredExerciseOption(option: ExerciseOption.Type?): ExerciseOption {
        // A null type, or a type missing from the list, falls back to the prescribed option.
        return exerciseOptions.find { it.optionType == option }
            ?: prescribedExerciseOption
    }
}
