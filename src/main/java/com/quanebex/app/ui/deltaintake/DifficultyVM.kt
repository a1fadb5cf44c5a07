/*
 * Holds the difficulty screen's state: the chosen difficulty, the last error and the loading flag.
 */
package com.quanebex.app.ui.deltaintake

import com.quanebex.app.domain.Difficulty

data class DifficultyVM(
    val difficulty: Difficulty = Difficulty.MEDIUM,
    val error: Throwable? = null,
    val isLoading: Boolean = false,
)
