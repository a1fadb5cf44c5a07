/*
 * Exercise with id, name, nullable description and its list of tags.
 */
package com.quanebex.afasdk

data class ExerciseResource(
    val id: String,
    val name: String,
    val description: String?,
    val tags: List<ExerciseTagResource>
)
