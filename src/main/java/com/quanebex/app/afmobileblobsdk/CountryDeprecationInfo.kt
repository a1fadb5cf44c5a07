/*
 * Holds one region's deprecation window as start and end DateTime values.
 */
package com.quanebex.app.afmobileblobsdk

import org.joda.time.DateTime

data class CountryDeprecationInfo(
    val region: String,
    val startDate: DateTime,
    val endDate: DateTime
)
