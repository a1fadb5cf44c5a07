/*
 * Enumerates six fitness goal categories as fixed constants.
 */
package com.quanebex.app.domain

enum class Goal {
    WEIGHT_LOSS,
    HEART_HEALTH,
    MUSCLE_MASS,
    STRENGTH,
    PERFORMANCE,
    GENERAL_HEALTH
}
