/*
 * Holds a workout summary with steps, distance, energy, active time, source and a Joda DateTime
 * completion time.
 */
package com.quanebex.afasdk

import org.joda.time.DateTime

data class ChatMessageWorkoutResource(
    val type: String,
    val typeFullName: String,
    val steps: Int,
    val distance: Double,
    val energyBurned: Double,
    val activeTime: Int,
    val workoutCompleted: DateTime,
    val source: String    
)
