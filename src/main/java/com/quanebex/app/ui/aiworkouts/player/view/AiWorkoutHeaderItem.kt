/*
 * Holds one equipmet string; equality and hashing depend only on it.
 */
package com.quanebex.app.ui.aiworkouts.player.view

data class AiWorkoutHeaderItem(
    val equipmet: String
)
