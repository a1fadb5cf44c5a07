/*
 * Wraps a list of AiContentHistoryResource entries in the contentHistory field.
 */
package com.quanebex.afasdk

data class InProgressResource(
        val contentHistory: List<AiContentHistoryResource>
)
