/*
 * Body measurement record whose height, weight and date may each be absent.
 */
package com.quanebex.app.domain

import org.joda.time.DateTime

data class Measurements(
    val height: Double? = null,
    val weight: Double? = null,
    val recordDate: DateTime? = null
)
