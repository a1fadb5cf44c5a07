/*
 * Body measurements taken at one time; every field is nullable, so any of them may be absent.
 */
package com.quanebex.afsdk

import org.joda.time.DateTime

data class MeasurementsResource(val height: Double?,
                                val weight: Double?,
                                val bodyFat: Double?,
                                val waistSize: Double?,
                                val recordDate: DateTime?
)
