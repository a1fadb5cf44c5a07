/*
 * Pair of double bounds, min and max, deserialized from responses.
 */
package com.quanebex.afasdk

@Suppress("UNUSED")
data class OptimalRangeResource(
    val min: Double,
    val max: Double
)
