/*
 * Enumerates eight workout categories, from BASE through INDIVIDUAL_GENERATED.
 */
package com.quanebex.app.domain

enum class AiTrainingWorkoutCategory {
    BASE,
    BURN,
    BUILD,
    SMALL_GROUP_TRAINING,
    PERSONAL_TRAINING,
    GROUP_WARMUP,
    INDIVIDUAL,
    INDIVIDUAL_GENERATED,
}
