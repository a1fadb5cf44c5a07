/*
 * Maps MeasurementGoal models to and from rows of the measurement_goals table through
 * AnytimeContract, which receives the table name and every Field column. createBuilder reads one
 * cursor row into a MeasurementGoal.Builder. toContentValues writes a model back using every
 * column that createBuilder reads, all but _ID. The query methods return Query objects that select
 * by id, by user, or by goal type and user. buildSaveOperations assembles a batch that replaces
 * all of one user's goals with a new list.
 */
package com.quanebex.app.provider;

import android.content.ContentProviderOperation;
import android.content.ContentValues;

import com.quanebex.app.api.models.MeasurementGoal;
import com.quanebex.app.api.models.User;
import com.quanebex.app.sql.AliasCursor;
import com.quanebex.app.sql.ContentValuesBuilder;
import com.quanebex.app.sql.Query;

import java.util.ArrayList;
import java.util.List;

public class MeasurementGoals extends AnytimeContract<MeasurementGoal> {

    /**
     * Column names of the table. Each constant's column() gives the SQL name that selections,
     * ContentValues keys and cursor reads use.
     */
    public static enum Field implements Column {
        _ID("_id"),
        ID("id"),
        USER_ID("user_id"),
        GOAL_NAME("goal_name"),
        TYPE_ID("type_id"),
        GOAL_DATE("goal_date"),
        GOAL_SET_DATE("goal_set_date"),
        UPDATE_DATE("update_date"),
        GOAL_VALUE("goal_value"),
        STARTING_VALUE("starting_value"),
        CURRENT_VALUE("current_value"),
        CURRENT_PERCENT_VALUE("current_percent_value")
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
     * Package-private, so instances are created only inside com.quanebex.app.provider. Passing
     * Field.values() hands the base class every column of the table.
     */
    MeasurementGoals() {
        super("measurement_goals", Field.values());
    }

    /**
     * Reads the current row by column name. The goal type is stored as its numeric id in type_id
     * and turned back into a GoalType through getById. The three dates go through getLocalDate.
     * The builder is returned unbuilt so callers can still add to it before calling build.
     */
    @Override
    protected MeasurementGoal.Builder createBuilder(AliasCursor cursor) {
        return new MeasurementGoal.Builder()
                .setId(cursor.getInt(MeasurementGoals.Field.ID.column()))
                .setUserId(cursor.getInt(MeasurementGoals.Field.USER_ID.column()))
                .setGoalName(cursor.getString(MeasurementGoals.Field.GOAL_NAME.column()))
                .setGoalDate(cursor.getLocalDate(MeasurementGoals.Field.GOAL_DATE.column()))
                .setGoalSetDate(cursor.getLocalDate(MeasurementGoals.Field.GOAL_SET_DATE.column()))
                .setUpdateDate(cursor.getLocalDate(MeasurementGoals.Field.UPDATE_DATE.column()))
                .setGoalType(MeasurementGoal.GoalType.getById(cursor.getInt(MeasurementGoals.Field.TYPE_ID.column())))
                .setGoalValue(cursor.getDouble(MeasurementGoals.Field.GOAL_VALUE.column()))
                .setStartingValue(cursor.getDouble(MeasurementGoals.Field.STARTING_VALUE.column()))
                .setCurrentValue(cursor.getDouble(MeasurementGoals.Field.CURRENT_VALUE.column()))
                .setCurrentPercentValue(cursor.getDouble(MeasurementGoals.Field.CURRENT_PERCENT_VALUE.column()));
    }

    /**
     * Matches on both columns, binding the type by its numeric id. A type with id 3 and user 42
     * give the arguments "3" and "42". type must be non-null. No sort order is passed, so row
     * order is left to the provider.
     */
    public Query queryByTypeAndUser(MeasurementGoal.GoalType type, int userId) {
        return new Query(getBaseUri(), getProjection(),
                Field.TYPE_ID.column() + "=? AND " + MeasurementGoals.Field.USER_ID.column() + "=?",
                new String[]{String.valueOf(type.getId()), String.valueOf(userId)},
                null);
    }

    /**
     * Selects all goals of the given user, binding user.id as text, with goal date as the first
     * sort key. user must be non-null.
     */
    public Query queryByUser(User user) {
        return new Query(getBaseUri(), getProjection(),
                MeasurementGoals.Field.USER_ID.column() + "=?",
                new String[]{String.valueOf(user.id)},
                MeasurementGoals.Field.GOAL_DATE.column() + "," + MeasurementGoals.Field.ID);
    }

    /**
     * Filters on the model id column, not the local _id, so the argument is the same id that
     * toContentValues stores.
     */
    public Query queryById(int id) {
        return new Query(getBaseUri(), getProjection(),
                MeasurementGoals.Field.ID.column() + "=?",
                new String[]{String.valueOf(id)},
                null);
    }

    /**
     * Builds the values for one insert. goalType must be non-null because its id is what goes into
     * type_id, the number createBuilder later passes to getById.
     */
    public ContentValues toContentValues(MeasurementGoal goal) {
        return new ContentValuesBuilder()
                .putInteger(MeasurementGoals.Field.ID.column(), goal.id)
                .putInteger(MeasurementGoals.Field.USER_ID.column(), goal.userId)
                .putString(MeasurementGoals.Field.GOAL_NAME.column(), goal.goalName)
                .putLocalDate(MeasurementGoals.Field.GOAL_DATE.column(), goal.goalDate)
                .putLocalDate(MeasurementGoals.Field.GOAL_SET_DATE.column(), goal.goalSetDate)
                .putLocalDate(MeasurementGoals.Field.UPDATE_DATE.column(), goal.updateDate)
                .putInteger(MeasurementGoals.Field.TYPE_ID.column(), goal.goalType.getId())
                .putDouble(MeasurementGoals.Field.GOAL_VALUE.column(), goal.goalValue)
                .putDouble(MeasurementGoals.Field.STARTING_VALUE.column(), goal.startingValue)
                .putDouble(MeasurementGoals.Field.CURRENT_VALUE.column(), goal.currentValue)
                .putDouble(MeasurementGoals.Field.CURRENT_PERCENT_VALUE.column(), goal.currentPercentValue)
                .build();
    }

    /**
     * A null list returns an empty batch, so nothing is deleted. An empty but non-null list still
     * yields the delete and so clears all of the user's goals. user must be non-null whenever the
     * list is.
     */
    public ArrayList<ContentProviderOperation> buildSaveOperations(User user, List<MeasurementGoal> measurementGoals) {
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        if (measurementGoals != null) {
            // The delete comes first because a batch runs in list order; placed after the inserts,
            // it would remove the rows just added. A list of three goals gives four operations:
            // one delete followed by three inserts.
            operations.add(
                    ContentProviderOperation.newDelete(getBaseUri())
                            .withSelection(MeasurementGoals.Field.USER_ID.column() + "=?", new String[]{String.valueOf(user.id)})
                            .build());
            for (MeasurementGoal measurementGoal : measurementGoals) {
                operations.add(ContentProviderOperation.newInsert(getBaseUri())
                        .withValues(toContentValues(measurementGoal))
                        .build());
            }
        }
        return operations;
    }

}
