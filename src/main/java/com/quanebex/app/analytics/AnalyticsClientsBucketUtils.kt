/*
 * Builds readable analytics labels for client buckets from a bucket type and a ClientFilter.
 * bucketLabel is the only public entry point: it picks the label pieces by bucket type and joins
 * them. Private extension mappers turn each filter enum into an Analytics.Bucket string value and
 * return an empty string for null or unmatched input. withPrefix adds a separator only when the
 * following piece has visible text. The object keeps no state, but dayLabel reads the clock, so
 * the same filter can yield different labels on different days.
 */
package com.quanebex.app.analytics

import com.quanebex.app.api.models.AutomatedGoal
import com.quanebex.app.api.models.ClientsBucketType
import com.quanebex.app.api.models.RetentionScore
import com.quanebex.app.member.ClientFilter
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.LocalDate

object AnalyticsClientsBucketUtils {
    /**
     * Maps a day difference of 0 to today and 1 to yesterday; any other value, including 2 or more
     * or a negative count from an anchor date in the future, gives ERE_YESTERDAY.
     */
    private fun LocalDate.dayLabel() : String {
        // Counts whole days from the start of the effective date to the current instant,
        // truncated, so the result depends on the time of day it runs.
        val days = Days.daysBetween(toDateTimeAtStartOfDay(), DateTime())
        return when (days.days) {
            0 -> Analytics.Bucket.Day.TODAY.value
            1 -> Analytics.Bucket.Day.YESTERDAY.value
            2 -> Analytics.Bucket.Day.ERE_YESTERDAY.value
            else -> Analytics.Bucket.Day.ERE_YESTERDAY.value
        }
    }

    /**
     * Joins goal name, progress and day as name + " " + progress + ": " + day. When the progress
     * is null it maps to "", so its space is dropped and the result becomes name + ": " + day.
     */
    private fun goalLabel(
        goalName: String,
        clientFilter: ClientFilter
    ): String {
        val progressLabel = clientFilter.goalProgress.progressLabel()
        val dateLabel = clientFilter.anchorDate.dayLabel()
        return goalName +
                progressLabel.withPrefix(" ") +
                dateLabel.withPrefix(": ")
    }

    /**
     * Null or any unlisted progress yields "", which makes withPrefix skip the separator in
     * goalLabel. MET is reported under the GOAL_MET value.
     */
    private fun AutomatedGoal.Progress?.progressLabel() = when (this) {
        AutomatedGoal.Progress.NO_ACTIVITY -> Analytics.Bucket.Progress.NO_ACTIVITY.value
        AutomatedGoal.Progress.PROGRESSING -> Analytics.Bucket.Progress.PROGRESSING.value
        AutomatedGoal.Progress.ALMOST_THERE -> Analytics.Bucket.Progress.ALMOST_THERE.value
        AutomatedGoal.Progress.MET -> Analytics.Bucket.Progress.GOAL_MET.value
        else -> ""
    }

    /**
     * The same six date-range values feed three label families; this one describes activity, and
     * any other or null range gives "".
     */
    private fun ClientFilter.DateRangeType?.activityLabel() = when (this) {
        ClientFilter.DateRangeType.LAST_7_DAYS -> Analytics.Bucket.Activity.ACTIVE_ONE_WEEK.value
        ClientFilter.DateRangeType.LAST_14_DAYS -> Analytics.Bucket.Activity.ACTIVE_TWO_WEEK.value
        ClientFilter.DateRangeType.MORE_14_DAYS -> Analytics.Bucket.Activity.ACTIVE_MORE_WEEKS.value
        ClientFilter.DateRangeType.NONE_LAST_7_DAYS -> Analytics.Bucket.Activity.INACTIVITY_ONE_WEEK.value
        ClientFilter.DateRangeType.NONE_LAST_14_DAYS -> Analytics.Bucket.Activity.INACTIVITY_TWO_WEEK.value
        ClientFilter.DateRangeType.NONE_ALL_TIME -> Analytics.Bucket.Activity.INACTIVITY_MORE_WEEKS.value
        else -> ""
    }

    /**
     * Same range mapping as activityLabel, but worded for gym visits.
     */
    private fun ClientFilter.DateRangeType?.visitLabel() = when (this) {
        ClientFilter.DateRangeType.LAST_7_DAYS -> Analytics.Bucket.Visit.VISITED_ONE_WEEK.value
        ClientFilter.DateRangeType.LAST_14_DAYS -> Analytics.Bucket.Visit.VISITED_TWO_WEEK.value
        ClientFilter.DateRangeType.MORE_14_DAYS -> Analytics.Bucket.Visit.VISITED_MORE_WEEKS.value
        ClientFilter.DateRangeType.NONE_LAST_7_DAYS -> Analytics.Bucket.Visit.NO_VISITS_ONE_WEEK.value
        ClientFilter.DateRangeType.NONE_LAST_14_DAYS -> Analytics.Bucket.Visit.NO_VISITS_TWO_WEEK.value
        ClientFilter.DateRangeType.NONE_ALL_TIME -> Analytics.Bucket.Visit.NO_VISITS_MORE_WEEKS.value
        else -> ""
    }

    /**
     * Same range mapping again, worded for messages.
     */
    private fun ClientFilter.DateRangeType?.messageLabel() = when (this) {
        ClientFilter.DateRangeType.LAST_7_DAYS -> Analytics.Bucket.Message.MESSAGED_ONE_WEEK.value
        ClientFilter.DateRangeType.LAST_14_DAYS -> Analytics.Bucket.Message.MESSAGED_TWO_WEEK.value
        ClientFilter.DateRangeType.MORE_14_DAYS -> Analytics.Bucket.Message.MESSAGED_MORE_WEEKS.value
        ClientFilter.DateRangeType.NONE_LAST_7_DAYS -> Analytics.Bucket.Message.NO_MESSAGES_ONE_WEEK.value
        ClientFilter.DateRangeType.NONE_LAST_14_DAYS -> Analytics.Bucket.Message.NO_MESSAGES_TWO_WEEK.value
        ClientFilter.DateRangeType.NONE_ALL_TIME -> Analytics.Bucket.Message.NO_MESSAGES_MORE_WEEKS.value
        else -> ""
    }

    /**
     * NEW is reported as the under-30-days bucket; null gives "".
     */
    private fun RetentionScore.Status?.retentionLabel() = when (this) {
        RetentionScore.Status.GREEN -> Analytics.Bucket.Retention.GREEN.value
        RetentionScore.Status.YELLOW -> Analytics.Bucket.Retention.YELLOW.value
        RetentionScore.Status.RED -> Analytics.Bucket.Retention.RED.value
        RetentionScore.Status.NEW -> Analytics.Bucket.Retention.UNDER_30_DAYS.value
        RetentionScore.Status.NO_ACTIVITY -> Analytics.Bucket.Retention.NO_ACTIVITY.value
        else -> ""
    }

    /**
     * DISTANCE is labelled as kilometres moved and ENERGY_BURNED as calories burned.
     */
    private fun AutomatedGoal.GoalType?.goalTypeLabel() = when (this) {
        AutomatedGoal.GoalType.STEPS -> Analytics.Bucket.Goal.STEPS_TAKEN.value
        AutomatedGoal.GoalType.DISTANCE -> Analytics.Bucket.Goal.KILOMETRES_MOVED.value
        AutomatedGoal.GoalType.GYM_VISITS -> Analytics.Bucket.Goal.GYM_VISITS.value
        AutomatedGoal.GoalType.ENERGY_BURNED -> Analytics.Bucket.Goal.CALORIES_BURNED.value
        AutomatedGoal.GoalType.ACTIVE_MINUTES -> Analytics.Bucket.Goal.ACTIVE_MINUTES.value
        else -> ""
    }

    // Prepends the prefix only when there is visible text to follow it
    private fun CharSequence.withPrefix(prefix: String) = if (isNotBlank()) "$prefix$this" else this

    /**
     * A null or unlisted bucket type returns "".
     */
    fun bucketLabel(
        bucketType: ClientsBucketType?,
        clientFilter: ClientFilter
    ): String {
        return when (bucketType) {
            ClientsBucketType.ALL_CLIENTS -> Analytics.Bucket.Type.ALL_CLIENTS.value

            // The day suffix follows a colon, for example the GOAL_MET_ALL_WEEK value + ": " + the
            // YESTERDAY value when the anchor date was one day ago.
            ClientsBucketType.GOAL_MET_ALL_WEEK -> {
                Analytics.Bucket.Type.GOAL_MET_ALL_WEEK.value +
                        clientFilter.anchorDate.dayLabel()
                    .withPrefix(": ")
            }

            ClientsBucketType.OVERALL_GOALS -> {
                goalLabel(
                    goalName = Analytics.Bucket.Type.OVERALL_GOAL.value,
                    clientFilter = clientFilter
                )
            }

            // The goal name comes from the filter's goal type, so a null goal type leaves the name
            // empty and the label starts with the progress part.
            ClientsBucketType.SPECIFIC_GOALS -> {
                goalLabel(
                    goalName = clientFilter.goalType.goalTypeLabel(),
                    clientFilter = clientFilter
                )
            }

            // With a null status the label is just the RETENTION_SCORE value, with no trailing
            // colon.
            ClientsBucketType.RETENTION_SCORE -> {
                Analytics.Bucket.Type.RETENTION_SCORE.value +
                        clientFilter.retentionStatus.retentionLabel()
                            .withPrefix(": ")
            }

            // These last three cases return only the range label, with no bucket-type name; each
            // one reads a different date-range field of the filter.
            ClientsBucketType.LAST_ACTIVITY -> {
                clientFilter.firstDateRange.activityLabel()
            }

            ClientsBucketType.LAST_GYM_VISIT -> {
                clientFilter.secondDateRange.visitLabel()
            }

            ClientsBucketType.LAST_MESSAGE -> {
                clientFilter.thirdDateRange.messageLabel()
            }

            else -> ""
        }
    }
}
