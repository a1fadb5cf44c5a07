/*
 * Exercise model in which only the description may be null.
 */
package com.quanebex.app.domain

data class Exercise(
    val id: String,
    val name: String,
    val description: String?,
    val videoUrl: String,
    val imageUrl: String,
    val tags: List<ExerciseTag>,
)
