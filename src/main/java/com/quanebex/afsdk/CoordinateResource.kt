/*
 * Holds a geographic point as latitude and longitude doubles.
 */
package com.quanebex.afsdk

data class CoordinateResource(
    val latitude: Double,
    val longitude: Double
)
