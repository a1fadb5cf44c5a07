/*
 * Wraps two lists, scheduledContent and schedule, that share the same scheduled item type.
 */
package com.quanebex.afasdk

data class AiScheduledContentResource(
    val scheduledContent: List<AiScheduledContentItemResource>,
    val schedule: List<AiScheduledContentItemResource>,
)
