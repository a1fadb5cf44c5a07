/*
 * Pairs an exercise with its role as a regression, prescribed or progression option.
 */
package com.quanebex.app.domain

data class ExerciseOption(val exercise: Exercise, val optionType: Type) {
    enum class Type {
        REGRESSION,
        PRESCRIBED,
        PROGRESSION,
    }
}
