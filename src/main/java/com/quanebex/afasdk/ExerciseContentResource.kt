/*
 * Exercise content with an id, type and set count; target and options may be null.
 */
package com.quanebex.afasdk

data class ExerciseContentResource(
    val id: String,
    val contentType: String,
    val sets: Int,
    val targetConfig: TargetConfigResource?,
    val exerciseOptions: ExerciseOptionsResource?
)
