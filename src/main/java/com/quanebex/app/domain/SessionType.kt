/*
 * Session categories. fromResource maps exact resource strings to constants and returns null for
 * any other string.
 */
package com.quanebex.app.domain

enum class SessionType {
    GROUP_TRAINING,
    SMALL_GROUP_TRAINING,
    PERSONAL_TRAINING;

    companion object {
        fun fromResource(code: String): SessionType? = when (code) {
            "GroupTraining" -> GROUP_TRAINING
            "SmallGroupTraining" -> SMALL_GROUP_TRAINING
            "PersonalTraining" -> PERSONAL_TRAINING
            else -> null
        }
    }
}
