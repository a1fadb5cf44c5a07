package com.quanebex.afasdk

/**
 * Info on what day the user is up to on their program.
 */
data class CurrentContentResource(
    val queuedContent: List<QueuedContentResource>,
    val contentHistory: List<HistoryContentResource>
)
