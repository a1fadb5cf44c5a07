/*
 * Wraps a non-null list of adherence stats entries in one object.
 */
package com.quanebex.afasdk

data class AiStatsResource(
    val stats: List<AiAdherenceStatsResource>,
)
