/*
 * Maps User models to and from rows of the users table for a content provider. Writes go through
 * toContentValues, and buildInsertOperations wraps those values, together with inserts for the
 * user's membership, stats, retention score and goals, into one ordered batch. Reads go through
 * createBuilder, which turns a cursor row, possibly aliased, back into a User.Builder and picks up
 * the calculated automated-goal columns only when the cursor has them. createQueryById and
 * createDelete build query and delete descriptors against the same base URI.
 */
package com.quanebex.app.provider;

import android.content.ContentProviderOperation;
import android.content.ContentValues;

import com.quanebex.app.api.models.AutomatedGoal;
import com.quanebex.app.api.models.Goal;
import com.quanebex.app.api.models.User;
import com.quanebex.app.sql.AliasCursor;
import com.quanebex.app.sql.ContentValuesBuilder;
import com.quanebex.app.sql.Delete;
import com.quanebex.app.sql.Query;

import java.util.ArrayList;
import java.util.List;

public class Users extends AnytimeContract<User> {

    /**
     * Stored columns of the users table, each carrying its SQL column name; _ID uses the Android
     * row-id name _id, while ID is the column that createQueryById matches and setId reads.
     */
    public enum Field implements Column {
        _ID("_id"),
        ID("id"),
        MEMBERSHIP_ID("membership_id"),
        EMAIL("email"),
        FIRST_NAME("first_name"),
        MIDDLE_INITIAL("middle_initial"),
        LAST_NAME("last_name"),
        PHOTO_URL("photo_url"),
        HEIGHT("height"),
        USER_TYPE("user_type"),
        IS_STUB("is_stub"),
        IS_MALE("is_male"),
        BIRTH_DATE("birth_date"),
        TIMEZONE("timezone");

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
     * Columns that createBuilder reads but toContentValues never writes; each read is skipped when
     * the cursor lacks the column.
     */
    public enum CalculatedField implements Column {
        AUTOMATED_GOAL_STATUS("automated_goal_status"),
        AUTOMATED_GOAL_PROGRESS("automated_goal_progress"),
        AUTOMATED_GOAL_STREAKING("automated_goal_streaking");

        String column;

        CalculatedField(String column) {
            this.column = column;
        }

        @Override
        public String column() {
            return column;
        }
    }

    Users() {
        // Only the stored Field columns are handed to the base contract as the table's columns;
        // CalculatedField is left out.
        super("users", Field.values());
    }

    /**
     * Returns operations in the order they are meant to run: the membership first, then the user
     * row whose membership_id comes from that membership, then stats and retention score stamped
     * with user.id, then goal operations. Each optional part is skipped when it is null, but the
     * user row insert is always added.
     */
    public ArrayList<ContentProviderOperation> buildInsertOperations(User user) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();

        if (user.membership != null) {
            ops.add(ContentProviderOperation
                            .newInsert(MEMBERSHIPS.getBaseUri())
                            .withValues(MEMBERSHIPS.toContentValues(user.membership))
                            .build());
        }
        ops.add(ContentProviderOperation
                        .newInsert(USERS.getBaseUri())
                        .withValues(USERS.toContentValues(user))
                        .build());
        if (user.stats != null) {
            ops.add(ContentProviderOperation
                            .newInsert(USER_STATS.getBaseUri())
                            .withValues(USER_STATS.toContentValues(user.stats))
                            .withValue(UserStats.Field.USER_ID.column(), user.id)
                            .build());
        }
        if (user.retentionScore != null) {
            ops.add(ContentProviderOperation
                            .newInsert(RETENTION_SCORES.getBaseUri())
                            .withValues(RETENTION_SCORES.toContentValues(user.retentionScore))
                            .withValue(UserStats.Field.USER_ID.column(), user.id)
                            .build());
        }
        Goal goal = user.goal;
        if (goal != null) {
            ops.addAll(MEASUREMENT_GOALS.buildSaveOperations(user, goal.measurementGoals));
        }
        List<AutomatedGoal> automatedGoals = user.automatedGoals;
        if (automatedGoals != null) {
            // Automated goals go through replace operations, unlike the plain inserts above.
            ops.addAll(AUTOMATED_GOALS.buildReplaceOperations(user, automatedGoals));
        }

        return ops;
    }

    @Override
    protected User.Builder createBuilder(AliasCursor cursor) {
        // Every column is read through the cursor's alias, so this builder also works for joined
        // queries that prefix this table's columns. user_type holds the enum ordinal written by
        // toContentValues, so reordering User.Type changes what stored rows mean; a stored 2 reads
        // back as User.Type.values()[2], and a value outside the enum's range throws.
        User.Builder builder = new User.Builder()
                .setId(cursor.getInt(Field.ID.column()))
                .setEmail(cursor.getString(Field.EMAIL.column()))
                .setFirstName(cursor.getString(Field.FIRST_NAME.column()))
                .setMiddleInitial(cursor.getString(Field.MIDDLE_INITIAL.column()))
                .setLastName(cursor.getString(Field.LAST_NAME.column()))
                .setPhotoUrl(cursor.getString(Field.PHOTO_URL.column()))
                .setHeight(cursor.getDouble(Field.HEIGHT.column()))
                .setMembershipId(cursor.getInt(Field.MEMBERSHIP_ID.column()))
                .setUserType(User.Type.values()[cursor.getInt(Field.USER_TYPE.column())])
                .setStub(cursor.hasPositiveInt(Field.IS_STUB.column()))
                .setBirthDate(cursor.getLocalDate(Field.BIRTH_DATE.column()))
                .setTimezone(cursor.getString(Field.TIMEZONE.column()));
        // Calculated columns are only read when the query selected them
        if (cursor.getColumnIndexFor(CalculatedField.AUTOMATED_GOAL_STATUS.column()) > -1) {
            // Status is looked up by id through getById rather than by ordinal.
            builder.setAutomatedGoalStatus(
                    AutomatedGoal.Status.getById(
                            cursor.getInt(CalculatedField.AUTOMATED_GOAL_STATUS.column())));
        }
        if (cursor.getColumnIndexFor(CalculatedField.AUTOMATED_GOAL_PROGRESS.column()) > -1) {
            builder.setAutomatedGoalProgress(
                    cursor.getDouble(CalculatedField.AUTOMATED_GOAL_PROGRESS.column()));
        }
        if (cursor.getColumnIndexFor(CalculatedField.AUTOMATED_GOAL_STREAKING.column()) > -1) {
            builder.setStreaking(
                    cursor.hasPositiveInt(CalculatedField.AUTOMATED_GOAL_STREAKING.column()));
        }
        // A null is_male column leaves the gender unset
        if (!cursor.isColumnNull(Field.IS_MALE.column())) {
            // Any positive is_male reads as MALE and zero reads as FEMALE; toContentValues writes
            // true or false, which SQLite stores as 1 or 0.
            builder.setGender(
                    cursor.hasPositiveInt(Field.IS_MALE.column())
                            ? User.Gender.MALE
                            : User.Gender.FEMALE);
        }
        return builder;
    }

    public Delete createDelete() {
        // Passes the base URI with both remaining arguments null, so no row filter is built here.
        return new Delete(getBaseUri(), null, null);
    }

    /**
     * Matches the server id column rather than _id and binds the value as an argument: userId 42
     * gives selection id=? with args ["42"], no sort order and no limit.
     */
    public Query createQueryById(int userId) {
        return new Query(getBaseUri(),
                         getProjection(),
                         Field.ID.column() + "=?",
                         new String[]{String.valueOf(userId)},
                         null);
    }

    public ContentValues toContentValues(User user) {
        // A null userType is written as ordinal 0, and a null gender writes a null is_male, which
        // createBuilder reads back as an unset gender.
        ContentValuesBuilder builder = new ContentValuesBuilder()
                .putInteger(Field.ID.column, user.id)
                .putString(Field.EMAIL.column, user.email)
                .putString(Field.FIRST_NAME.column, user.firstName)
                .putString(Field.MIDDLE_INITIAL.column, user.middleInitial)
                .putString(Field.LAST_NAME.column, user.lastName)
                .putInteger(Field.USER_TYPE.column, user.userType != null
                        ? user.userType.ordinal() : 0)
                .putBoolean(Field.IS_STUB.column, user.isStub)
                .putBoolean(Field.IS_MALE.column,
                        user.gender != null ? (user.gender == User.Gender.MALE) : null)
                .putDouble(Field.HEIGHT.column, user.height)
                .putLocalDate(Field.BIRTH_DATE.column, user.birthDate)
                .putString(Field.TIMEZONE.column, user.timezone);
        // membership_id and photo_url are left out of the values, rather than written as null,
        // when their source is null.
        if (user.membership != null) {
            builder.putInteger(Field.MEMBERSHIP_ID.column, user.membership.id);
        }
        if (user.photoUrl != null) {
            builder.putString(Field.PHOTO_URL.column, user.photoUrl);
        }
        return builder.build();
    }
}
