/*
 * Enumerates the body-composition measures a user can pick to chart.
 */
package com.quanebex.app.ui.evolt

enum class ChartType {
    WEIGHT,
    SKELETAL_MUSCLE_MASS,
    BODY_FAT_PERCENTAGE,
    BODY_FAT_MASS_KG,
    TOTAL_BODY_WATER,
    VISCERAL_FAT_MASS,
    BWI_SCORE
}
