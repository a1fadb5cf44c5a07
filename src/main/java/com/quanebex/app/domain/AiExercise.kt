/*
 * Holds one exercise's name, description, tags, media URLs and which option slot it fills.
 */
package com.quanebex.app.domain

data class AiExercise(
    val description: String?,
    val id: Int,
    val name: String?,
    val tags: List<AiTag>,
    val videoUrl: String,
    val imageUrl: String,
    val optionType: AiExerciseOptionType
)
