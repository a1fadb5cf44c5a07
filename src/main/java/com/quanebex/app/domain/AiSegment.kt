/*
 * A typed segment with nullable contents, iterations and set count.
 */
package com.quanebex.app.domain

data class AiSegment(
    val contents: List<AiContent>?,
    val id: Int,
    val iterations: List<AiIteration>?,
    val segmentType: AiSegmentType,
    val sets: Int?
)
