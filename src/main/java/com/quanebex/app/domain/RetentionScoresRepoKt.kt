/*
 * Converts SDK retention score resources into app RetentionScore models and defines the date
 * ordering the repository sorts them with.
 */
@file:JvmName("RetentionScoresRepoKt")

package com.quanebex.app.domain

import com.quanebex.afsdk.RetentionScoreResource
import com.quanebex.app.api.models.RetentionScore
import com.quanebex.app.utils.Exceptions

// Orders by date; entries without a date compare as equal
val RETENTION_SCORE_COMPARATOR: Comparator<RetentionScore> = Comparator { s1, s2 -> s2?.date?.let { d2 -> s1?.date?.compareTo(d2) } ?: 0 }

/**
 * Maps the three known trends one to one; any other trend value throws CrashException, and because
 * RetentionScoresRepo maps the whole list in one step, a single unmapped trend fails the entire
 * API result.
 */
fun RetentionScoreResource.Aggregates.toModel() = when (trend) {
    RetentionScoreResource.Aggregates.Trend.UP -> RetentionScore.Trend.UP
    RetentionScoreResource.Aggregates.Trend.DOWN -> RetentionScore.Trend.DOWN
    RetentionScoreResource.Aggregates.Trend.NEUTRAL -> RetentionScore.Trend.NEUTRAL
    else -> throw Exceptions.CrashException("Unsupported retention score trend type.")
}

/**
 * Copies each count straight across; the valid flag is the inverse of isNew, and the trend comes
 * from the aggregates conversion above.
 */
fun RetentionScoreResource.toModel() = RetentionScore.Builder()
    .setScore(score)
    .setUsageCount(usageCount)
    .setGroupTrainingCount(groupTrainingCount)
    .setPersonalTrainingCount(personalTrainingCount)
    .setClassCount(classCount)
    .setConsultationCount(consultationCount)
    .setFollowUpCount(followUpCount)
    .setAutomatedCommunicationsCount(automatedCommunicationsCount)
    .setAutomatedTrackingCount(automatedTrackingCount)
    .setManualTrackingCount(manualTrackingCount)
    .setValid(!isNew)
    .setDate(date)
    .setTrend(aggregates.toModel())
    .build()
