/*
 * Describes one segment, where contents, iterations and sets may be null but segmentType is
 * non-null.
 */
package com.quanebex.afasdk

data class AiSegmentResource(
    val contents: List<AiContentResource>?,
    val id: Int,
    val iterations: List<AiIterationResource>?,
    val segmentType: AiSegmentTypeResource,
    val sets: Int?,
)
