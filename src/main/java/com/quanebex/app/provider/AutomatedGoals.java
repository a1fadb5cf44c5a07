/*
 * Maps the automated_goals table, registered under the daily_goals path, to AutomatedGoal models
 * and back. Reads go through createBuilder using the columns in Field, and writes go through
 * toContentValues. buildReplaceOperations combines them into a delete-then-insert batch for one
 * user.
 */
package com.quanebex.app.provider;

import android.content.ContentProviderOperation;
import android.content.ContentValues;

import com.quanebex.app.api.models.AutomatedGoal;
import com.quanebex.app.api.models.User;
import com.quanebex.app.sql.AliasCursor;
import com.quanebex.app.sql.ContentValuesBuilder;
import com.quanebex.app.sql.Query;

import java.util.ArrayList;
import java.util.List;

public class AutomatedGoals extends AnytimeContract<AutomatedGoal> {
    AutomatedGoals() {
        super("automated_goals", Field.values());
    }

    /**
     * Null or empty goals give an empty list, so stored goals stay as they are. Otherwise the
     * user's rows are deleted first and each goal is inserted after. Run through the provider's
     * applyBatch, these operations commit or roll back together.
     */
    public ArrayList<ContentProviderOperation> buildReplaceOperations(User user, List<AutomatedGoal> goals) {
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        if (goals != null && !goals.isEmpty()) {
            operations.add(ContentProviderOperation.newDelete(getBaseUri())
                .withSelection(Field.USER_ID.column() + "=?", new String[]{String.valueOf(user.id)})
                .build());

            for (AutomatedGoal goal : goals) {
                operations.add(ContentProviderOperation.newInsert(getBaseUri())
                    .withValues(toContentValues(goal))
                    .build());
            }
        }

        return operations;
    }

    @Override
    protected AutomatedGoal.Builder createBuilder(AliasCursor cursor) {
        // The _id column becomes the local id, and goal type and status are looked up from their
        // stored ids.
        return new AutomatedGoal.Builder()
                .setLocalId(cursor.getInt(Field._ID.column()))
                .setUserId(cursor.getInt(Field.USER_ID.column()))
                .setGoalType(AutomatedGoal.GoalType.getById(cursor.getInt(Field.GOAL_TYPE_ID.column())))
                .setDate(cursor.getLocalDate(Field.DATE.column()))
                .setGoalValue(cursor.getDouble(Field.GOAL_VALUE.column()))
                .setCurrentValue(cursor.getDouble(Field.CURRENT_VALUE.column()))
                .setCumulativeValue(cursor.getDouble(Field.CUMULATIVE_VALUE.column()))
                .setPercentComplete(cursor.getDouble(Field.PERCENT_COMPLETE.column()))
                .setStatus(AutomatedGoal.Status.getById(cursor.getInt(Field.STATUS_ID.column())))
                .setStreaking(cursor.hasPositiveInt(Field.STREAKING.column()));
    }

    /**
     * Constant order is the projection order, since the constructor passes Field.values().
     */
    public enum Field implements Column {
        _ID("_id"),
        USER_ID("user_id"),
        GOAL_TYPE_ID("goal_type_id"),
        DATE("date"),
        GOAL_VALUE("goal_value"),
        CURRENT_VALUE("current_value"),
        CUMULATIVE_VALUE("cumulative_value"),
        PERCENT_COMPLETE("percent_complete"),
        STATUS_ID("status_id"),
        STREAKING("is_streaking"),
        ;

        String column;

        Field(String column) {
            this.column = column;
        }

        @Override
        public String column() {
            return column;
        }
    }

    /**
     * Raw SQL on the table name rather than a provider uri. It keeps only rows of the aggregated
     * goal type, forms one group per user_id, and applies HAVING max(date). The type id is fixed
     * into the string when the class loads.
     */
    public static final String LATEST_AGGREGATED_QUERY = "SELECT * FROM automated_goals"
        + " WHERE " + Field.GOAL_TYPE_ID.column() + "=" + AutomatedGoal.GoalType.AGGREGATED.getId()
        + " GROUP BY " + Field.USER_ID.column()
        + " HAVING max(" + Field.DATE.column() + ")";

    /**
     * Returns rows for one user, ordered by date ascending, which is SQLite's default direction.
     */
    public Query queryForUser(User user) {
        return new Query(getBaseUri(), getProjection(), Field.USER_ID.column() + "=?", new String[] { String.valueOf(user.id) }, Field.DATE.column());
    }

    public ContentValues toContentValues(AutomatedGoal goal) {
        // _id is left out, so the inserted row gets it from the database rather than from the
        // model.
        return new ContentValuesBuilder()
            .putInteger(Field.USER_ID.column(), goal.userId)
            .putInteger(Field.GOAL_TYPE_ID.column(), goal.goalType.getId())
            .putLocalDate(Field.DATE.column(), goal.date)
            .putDouble(Field.GOAL_VALUE.column(), goal.goalValue)
            .putDouble(Field.CURRENT_VALUE.column(), goal.currentValue)
            .putDouble(Field.CUMULATIVE_VALUE.column(), goal.cumulativeValue)
            .putDouble(Field.PERCENT_COMPLETE.column(), goal.percentComplete)
            .putInteger(Field.STATUS_ID.column(), goal.status.getId())
            .putBoolean(Field.STREAKING.column(), goal.streaking)
            .build();

    }
}
