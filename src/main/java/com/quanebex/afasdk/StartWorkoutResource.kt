/*
 * Wraps a single AiContentHistoryResource under the contentHistory property.
 */
package com.quanebex.afasdk

data class StartWorkoutResource(
    val contentHistory: AiContentHistoryResource
)
