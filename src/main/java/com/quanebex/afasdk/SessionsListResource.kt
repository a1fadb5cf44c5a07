package com.quanebex.afasdk

/**
 * List of the sessions resource
 */
data class SessionsListResource(
        /**
         * List of sessions
         */
        val sessions: List<SessionResource>
)
