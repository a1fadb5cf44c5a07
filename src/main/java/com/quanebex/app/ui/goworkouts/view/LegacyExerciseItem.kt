/*
 * Holds an optional exercise and an optional header id, both null by default.
 */
package com.quanebex.app.ui.goworkouts.view

import com.quanebex.app.domain.Exercise

data class LegacyExerciseItem(
    val exercise: Exercise? = null,
    val headerId: Long? = null
)
