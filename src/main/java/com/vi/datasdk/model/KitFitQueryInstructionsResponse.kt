/*
 * Pairs per-event query instructions with daily summary instructions in one response.
 */
package com.vi.datasdk.model

data class KitFitQueryInstructionsResponse(
    val events: List<KitFitQueryInstruction>,
    val dailySummary: List<KitFitDailyInstruction>,
)
