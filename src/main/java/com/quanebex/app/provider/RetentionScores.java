/*
 * Translates RetentionScore models to and from rows of the retention_scores table through
 * AnytimeContract. createBuilder reads the score, the activity counters, the validity flag, the
 * date and the trend from one row. toContentValues writes those same columns back, each counter as
 * a plain integer. The validity flag, the date and the trend each use a matching conversion on
 * read and on write.
 */
package com.quanebex.app.provider;

import android.content.ContentValues;

import com.quanebex.app.api.models.RetentionScore;
import com.quanebex.app.sql.AliasCursor;
import com.quanebex.app.sql.ContentValuesBuilder;

public class RetentionScores extends AnytimeContract<RetentionScore> {

    /**
     * Each constant's column() returns the SQL column name. The counter columns are all written
     * with putInteger and read with getInt.
     */
    public enum Field implements Column {
        _ID("_id"),
        USER_ID("user_id"),
        SCORE("score"),
        USAGE_COUNT("usage_count"),
        GROUP_TRAINING_COUNT("group_training_count"),
        PERSONAL_TRAINING_COUNT("personal_training_count"),
        CLASS_COUNT("class_count"),
        CONSULTATION_COUNT("consultation_count"),
        FOLLOW_UP_COUNT("follow_up_count"),
        AUTOMATED_COMMUNICATIONS_COUNT("automated_communications_count"),
        AUTOMATED_TRACKING_COUNT("automated_tracking_count"),
        MANUAL_TRACKING_COUNT("manual_tracking_count"),
        IS_VALID("is_valid"),
        DATE("date"),
        TREND("trend")
        ;

        String column;

        Field(String column) {
            this.column = column;
        }

        public String column() {
            return column;
        }
    }

    /**
     * Package-private. It registers the table name and every Field column with the base class.
     */
    RetentionScores() {
        super("retention_scores", Field.values());
    }

    /**
     * The trend is stored as a string id and rebuilt through Trend.buildById. is_valid is written
     * with putBoolean and read back through hasPositiveInt. The date is read with getDateTime, the
     * counterpart of putDateTime.
     */
    @Override
    protected RetentionScore.Builder createBuilder(AliasCursor cursor) {
        return new RetentionScore.Builder()
                .setScore(cursor.getInt(Field.SCORE.column()))
                .setUsageCount(cursor.getInt(Field.USAGE_COUNT.column()))
                .setGroupTrainingCount(cursor.getInt(Field.GROUP_TRAINING_COUNT.column()))
                .setPersonalTrainingCount(cursor.getInt(Field.PERSONAL_TRAINING_COUNT.column()))
                .setClassCount(cursor.getInt(Field.CLASS_COUNT.column()))
                .setConsultationCount(cursor.getInt(Field.CONSULTATION_COUNT.column()))
                .setFollowUpCount(cursor.getInt(Field.FOLLOW_UP_COUNT.column()))
                .setAutomatedCommunicationsCount(cursor.getInt(Field.AUTOMATED_COMMUNICATIONS_COUNT.column()))
                .setAutomatedTrackingCount(cursor.getInt(Field.AUTOMATED_TRACKING_COUNT.column()))
                .setManualTrackingCount(cursor.getInt(Field.MANUAL_TRACKING_COUNT.column()))
                .setValid(cursor.hasPositiveInt(Field.IS_VALID.column()))
                .setDate(cursor.getDateTime(Field.DATE.column()))
                .setTrend(RetentionScore.Trend.buildById(cursor.getString(Field.TREND.column())));

    }

    /**
     * Builds the values for one row. Any column added to createBuilder needs its write-side
     * counterpart here.
     */
    public ContentValues toContentValues(RetentionScore model) {
        return new ContentValuesBuilder()
                .putInteger(Field.SCORE.column(), model.score)
                .putInteger(Field.USAGE_COUNT.column(), model.usageCount)
                .putInteger(Field.GROUP_TRAINING_COUNT.column(), model.groupTrainingCount)
                .putInteger(Field.PERSONAL_TRAINING_COUNT.column(), model.personalTrainingCount)
                .putInteger(Field.CLASS_COUNT.column(), model.classCount)
                .putInteger(Field.CONSULTATION_COUNT.column(), model.consultationCount)
                .putInteger(Field.FOLLOW_UP_COUNT.column(), model.followUpCount)
                .putInteger(Field.AUTOMATED_COMMUNICATIONS_COUNT.column(), model.automatedCommunicationsCount)
                .putInteger(Field.AUTOMATED_TRACKING_COUNT.column(), model.automatedTrackingCount)
                .putInteger(Field.MANUAL_TRACKING_COUNT.column(), model.manualTrackingCount)
                .putBoolean(Field.IS_VALID.column(), model.isValid)
                .putDateTime(Field.DATE.column(), model.date)
                .putString(Field.TREND.column(), model.trend != null ? model.trend.getId() : "")
                .build();
    }
}
