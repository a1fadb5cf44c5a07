/*
 * One iteration of a segment, holding its content list, id and position.
 */
package com.quanebex.app.domain

data class AiIteration(
    val content: List<AiContent>,
    val id: Int,
    val position: Int
)
