package com.quanebex.app.ui.aiworkouts.player

import com.quanebex.app.domain.AiContent
import com.quanebex.app.utils.kotlin.isFalseOrNull

/**
 * The performed time wins over the target. The value is null only when neither is set.
 */
val AiContent.timeOrTarget: Int?
    @Synchronized get() = timePerformed ?: timeTarget

// Falls back to the last set when every set is completed.
fun List<ExerciseSet>.findFirstIncompleteSet() =
    this.firstOrNull { it.isCompleted.isFalseOrNull() } ?: this.last()
