/*
 * Holds one iteration's list of content items along with its id and position.
 */
package com.quanebex.afasdk

data class AiIterationResource(
    val content: List<AiContentResource>,
    val id: Int,
    val position: Int,
)
