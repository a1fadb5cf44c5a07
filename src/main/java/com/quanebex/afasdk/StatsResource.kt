/*
 * Wraps a list of AdherenceStatsResource entries under the stats property.
 */
package com.quanebex.afasdk

data class StatsResource(
    val stats: List<AdherenceStatsResource>
)
