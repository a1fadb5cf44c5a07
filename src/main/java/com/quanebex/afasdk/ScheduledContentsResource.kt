package com.quanebex.afasdk

/**
 * List of scheduled contents
 */
data class ScheduledContentsResource(
        /**
         * List of scheduled content resources
         */
        val schedule: List<QueuedContentResource>
)
