/*
 * Holds one nullable value for each of five automated goal metrics.
 */
package com.quanebex.afsdk

data class AutomatedGoalValueResource(
    val steps: Double?,
    val distance: Double?,
    val gymVisits: Double?,
    val energyBurned: Double?,
    val minutesActive: Double?
)
