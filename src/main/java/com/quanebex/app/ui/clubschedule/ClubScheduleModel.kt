/*
 * Carries which of the two schedule types the screen shows.
 */
package com.quanebex.app.ui.clubschedule

data class ClubScheduleModel(val type: Type) {
  enum class Type {
    TEAM_WORKOUTS, SMALL_GROUP
  }
}
