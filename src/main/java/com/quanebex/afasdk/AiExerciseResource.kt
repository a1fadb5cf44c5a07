/*
 * Holds one exercise's id, optional name and description, and tags.
 */
package com.quanebex.afasdk

data class AiExerciseResource(
    val description: String?,
    val id: Int,
    val name: String?,
    val tags: List<AiTagResource>
)
