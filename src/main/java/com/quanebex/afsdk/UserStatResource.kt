/*
 * Pairs a retention score with the last fitness-data time, both nullable.
 */
package com.quanebex.afsdk

import org.joda.time.DateTime

data class UserStatResource(val retentionScore: RetentionScoreResource?,
                       val lastFitnessDataReceived: DateTime?)
