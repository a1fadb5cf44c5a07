/*
 * Holds the score list, its last entry and an older comparison score, each possibly null.
 */
package com.quanebex.app.ui.retentionscore

import com.quanebex.app.api.models.RetentionScore

data class RetentionScoreVM(
        val retentionScores: List<RetentionScore>,
        val currentScore: RetentionScore?,
        val pastScore: RetentionScore?
)
