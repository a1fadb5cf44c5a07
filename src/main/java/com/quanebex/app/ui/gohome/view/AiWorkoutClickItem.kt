/*
 * Enumerates three click targets: WORKOUT_CTA, INFO and PROFILE.
 */
package com.quanebex.app.ui.gohome.view

enum class AiWorkoutClickItem {
  WORKOUT_CTA, INFO, PROFILE
}
