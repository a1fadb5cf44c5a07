/*
 * Builds the query that lists a coach's clients. Each client row is joined to the coach and client
 * user records, and by left join to membership, automated goals, stats and retention score. The
 * constructor fixes the joined tables and the projection. queryByCoachFiltered assembles a where
 * clause from the private build*Condition helpers, binding only coachId and an optional search
 * term as arguments. createBuilder turns each result row back into a Client with its coach and
 * user attached, and getGroupBy collapses rows repeated for one user.
 */
package com.quanebex.app.provider;

import android.text.TextUtils;

import com.quanebex.app.api.models.AutomatedGoal;
import com.quanebex.app.api.models.Client;
import com.quanebex.app.api.models.RetentionScore;
import com.quanebex.app.api.models.User;
import com.quanebex.app.member.ClientFilter;
import com.quanebex.app.sql.AliasCursor;
import com.quanebex.app.sql.Query;

import java.util.ArrayList;
import java.util.HashMap;

import org.joda.time.LocalDate;

/**
 * Joins each client with its coach, its user, the user's membership, automated goals,
 * stats and retention score for coach -> client relationships.
 */
public class UserClients extends AnytimeContract<Client> {

    /**
     * Clients table name, used as the root of the join in the constructor.
     */
    public static final String clientTable = CLIENTS.table;

    /**
     * The inner joins on uc (coach) and u (client user) drop any client row whose coach or user
     * record is missing, while m, ag, st and rs are left joins whose columns come back null when
     * there is no match. The map lists which columns each alias projects. ag has no entry in it,
     * so its values enter only through the calculated fields, which carry the u_ prefix like the
     * projected user columns.
     */
    UserClients() {
        super(
                clientTable + " cl " +
                        // User Clients table has the same exact structure as Users table, but joined alias them to avoid column clashing.
                        "JOIN " + USERS.table + " uc on uc." + Users.Field.ID.column() + "=cl." + Clients.Field.COACH_ID.column() + " " +
                        "JOIN " + USERS.table + " u on u." + Users.Field.ID.column() + "=cl." + Clients.Field.USER_ID.column() + " " +
                        "LEFT JOIN " + MEMBERSHIPS.table + " m on m." + Memberships.Field.ID.column() + " = u." + Users.Field.MEMBERSHIP_ID.column() + " " +
                        // Automated goals are filtered in each individual query.
                        "LEFT JOIN " + AUTOMATED_GOALS.table + " ag on ag." + AutomatedGoals.Field.USER_ID.column() + " = u." + Users.Field.ID.column() + " " +
                        // Stats are nullable.
                        "LEFT JOIN " + USER_STATS.table + " st on st." + UserStats.Field.USER_ID.column() + " = u." + Users.Field.ID.column() +
                        " " +
                        // Retention scores are also nullable.
                        "LEFT JOIN " + RETENTION_SCORES.table + " rs on rs." + RetentionScores.Field.USER_ID.column() + " = u." + Users.Field.ID.column(),
                "cl",
                new HashMap<String, AnytimeContract.Column[]>() {{
                    put("cl", Clients.Field.values());
                    put("uc", Users.Field.values());
                    put("u", Users.Field.values());
                    put("m", Memberships.Field.values());
                    put("st", UserStats.Field.values());
                    put("rs", RetentionScores.Field.values());
                }},
                "u." + Users.Field.FIRST_NAME.column() + " || ' ' || u." + Users.Field.LAST_NAME.column() + " AS u_full_name",
                // Calculated fields
                "ag." + AutomatedGoals.Field.STATUS_ID.column() + " as u_" + Users.CalculatedField.AUTOMATED_GOAL_STATUS
                        .column(),
                "ag." + AutomatedGoals.Field.PERCENT_COMPLETE.column() + " as u_" + Users.CalculatedField.AUTOMATED_GOAL_PROGRESS
                        .column(),
                "ag." + AutomatedGoals.Field.STREAKING.column() + " as u_" + Users.CalculatedField.AUTOMATED_GOAL_STREAKING.column()
        );
    }

    /**
     * Keeps only goal rows of the given type dated today, compared as the yyyy-MM-dd text that
     * LocalDate.toString produces. The OR on a null goal id keeps clients whom the left join
     * matched with no goal at all, so they are still listed.
     */
    private String buildGoalCondition(AutomatedGoal.GoalType goalType, LocalDate today) {
        return "((ag." + AutomatedGoals.Field.GOAL_TYPE_ID.column() + " = " + goalType.getId() + " AND ag." +
                AutomatedGoals.Field.DATE.column() + " = '" + today.toString() + "') OR ag." + AutomatedGoals.Field._ID + " IS NULL)";
    }

    /**
     * Turns a date range choice into a millisecond comparison on fieldName, measured from the
     * start of the day a given number of days before today. LAST_14_DAYS and NONE_LAST_7_DAYS
     * share one window: at or after the LAST_14_DAYS day count back, but before the LAST_7_DAYS
     * day count back. NONE_LAST_14_DAYS and MORE_14_DAYS select values older than their own day
     * count, and NONE_ALL_TIME selects nulls. A null field fails every comparison except
     * NONE_ALL_TIME. ANY leaves the condition empty, which queryByCoachFiltered avoids by skipping
     * ANY.
     */
    private String buildDateRangeCondition(String fieldName, ClientFilter.DateRangeType rangeType, LocalDate today) {
        String condition = "";
        switch (rangeType) {
            case LAST_7_DAYS:
                condition = fieldName + " >= " + daysAgoMillis(today, rangeType.getDays());
                break;
            case NONE_LAST_7_DAYS:
            case LAST_14_DAYS:
                condition = fieldName + " >= " + daysAgoMillis(today, ClientFilter.DateRangeType.LAST_14_DAYS.getDays())
                        + " AND "
                        + fieldName + " < " + daysAgoMillis(today, ClientFilter.DateRangeType.LAST_7_DAYS.getDays());
                break;
            case NONE_LAST_14_DAYS:
            case MORE_14_DAYS:
                condition = fieldName + " < " + daysAgoMillis(today, rangeType.getDays());
                break;
            case NONE_ALL_TIME:
                condition = fieldName + " is null";
                break;
            case ANY:
            default:
                break;
        }

        return "(" + condition + ")";
    }

    /**
     * Returns epoch millis at the start of the day that lies days before today, in the default
     * time zone that toDateTimeAtStartOfDay uses. With days 0 it is the midnight that starts
     * today, so a >= comparison against it covers everything from today on.
     */
    private long daysAgoMillis(LocalDate today, int days) {
        LocalDate someDay = days != 0
                ? today.minusDays(days)
                : today;
        return someDay.toDateTimeAtStartOfDay().getMillis();
    }

    /**
     * Maps a progress bucket to a range on the goal's percent complete, with each constant's limit
     * as a boundary. MET is at or above the MET limit. ALMOST_THERE runs from its own limit up to,
     * but not including, MET's limit. PROGRESSING is strictly above its limit and below
     * ALMOST_THERE's, and NO_ACTIVITY is at or below its limit. Any other constant throws. A
     * client with no goal has a null percent and matches none of these.
     */
    private String buildProgressCondition(AutomatedGoal.Progress progress) {
        String column = "ag." + AutomatedGoals.Field.PERCENT_COMPLETE.column();
        String condition;
        switch (progress) {
            case MET:
                condition = column + ">=" + AutomatedGoal.Progress.MET.getLimit();
                break;
            case ALMOST_THERE:
                condition = column + ">=" + AutomatedGoal.Progress.ALMOST_THERE.getLimit() + " AND " +
                        column + "<" + AutomatedGoal.Progress.MET.getLimit();
                break;
            case PROGRESSING:
                condition = column + ">" + AutomatedGoal.Progress.PROGRESSING.getLimit() + " AND " +
                        column + "<" + AutomatedGoal.Progress.ALMOST_THERE.getLimit();
                break;
            case NO_ACTIVITY:
                condition = column + "<=" + AutomatedGoal.Progress.NO_ACTIVITY.getLimit();
                break;
            default:
                throw new RuntimeException("Unsupported goal progress.");
        }
        return condition;
    }

    /**
     * Matches goal rows whose status id equals the status's id; the id is written into the SQL
     * rather than bound.
     */
    private String buildStatusCondition(AutomatedGoal.Status status) {
        return "ag." + AutomatedGoals.Field.STATUS_ID.column() + " = " + status.getId();
    }

    /**
     * Buckets valid retention scores by fixed thresholds: 50 and above is GREEN, 25 up to but not
     * including 50 is YELLOW, and below 25 is RED. For example, a valid score of 49 is YELLOW and
     * 50 is GREEN. NEW selects scores flagged not valid, and any other status falls to a
     * score-equals-zero test.
     */
    private String buildRetentionScoreCondition(RetentionScore.Status retentionScoreStatus) {
        switch (retentionScoreStatus) {
            case GREEN:
                return "rs_" + RetentionScores.Field.IS_VALID.column() + "= 1 AND rs." + RetentionScores.Field.SCORE.column() + " >= 50";
            case YELLOW:
                return "rs_" + RetentionScores.Field.IS_VALID.column() + "= 1 AND " +
                        "rs." + RetentionScores.Field.SCORE.column() + " >= 25 AND " +
                        "rs." + RetentionScores.Field.SCORE.column() + " < 50";
            case RED:
                return "rs_" + RetentionScores.Field.IS_VALID.column() + "= 1 AND rs." + RetentionScores.Field.SCORE.column() + " < 25";
            case NEW:
                return "rs_" + RetentionScores.Field.IS_VALID.column() + "= 0";
            default:
                return "rs_" + RetentionScores.Field.SCORE.column() + " = 0";
        }
    }

    /**
     * True selects rows whose goal streak is positive, false selects rows where it is zero; a null
     * streak from an absent goal matches neither.
     */
    private String buildStreakingCondition(boolean filter) {
        return "ag." + AutomatedGoals.Field.STREAKING.column() + (filter ? " > 0" : " = 0");
    }

    /**
     * Groups on the client user id so that repeated joined rows for one user collapse into one.
     */
    @Override
    public String getGroupBy() {
        return "u." + Users.Field.ID;
    }

    /**
     * Reads one joined row into a Client by wrapping the same underlying cursor in one AliasCursor
     * per table alias, so each model builder reads its own prefixed columns from that single row.
     * Coach and user come from inner joins and are always built. Membership, stats and retention
     * score are attached only when their id column is non-null, since a left join with no match
     * fills every column with null.
     */
    @Override
    protected Client.Builder createBuilder(AliasCursor cursor) {
        AliasCursor clientsCursor = new AliasCursor(cursor.getWrappedCursor(), "cl");
        Client.Builder clientBuilder = CLIENTS.createBuilder(clientsCursor);

        AliasCursor userClientCursor = new AliasCursor(cursor.getWrappedCursor(), "uc");
        User coach = USERS.createBuilder(userClientCursor).build();
        clientBuilder.setCoach(coach);

        AliasCursor userCursor = new AliasCursor(cursor.getWrappedCursor(), "u");
        User.Builder userBuilder = USERS.createBuilder(userCursor);

        AliasCursor membershipCursor = new AliasCursor(cursor.getWrappedCursor(), "m");
        if (!membershipCursor.isColumnNull(Memberships.Field.ID.column())) {
            userBuilder.setMembership(MEMBERSHIPS.createBuilder(membershipCursor).build());
        }

        AliasCursor statsCursor = new AliasCursor(cursor.getWrappedCursor(), "st");
        if (!statsCursor.isColumnNull(UserStats.Field._ID.column())) {
            userBuilder.setStats(USER_STATS.createBuilder(statsCursor).build());
        }

        AliasCursor rsCursor = new AliasCursor(cursor.getWrappedCursor(), "rs");
        if (!rsCursor.isColumnNull(RetentionScores.Field._ID.column())) {
            userBuilder.setRetentionScore(RETENTION_SCORES.createBuilder(rsCursor).build());
        }

        clientBuilder.setUser(userBuilder.build());
        return clientBuilder;
    }

    /**
     * Unfiltered listing: delegates with no ClientFilter and no search string, so only the coach
     * id and the optional goal condition apply.
     */
    public Query queryByCoach(int coachId, AutomatedGoal.GoalType goalType, LocalDate today) {
        return queryByCoachFiltered(coachId, goalType, today, null, null);
    }

    /**
     * The where clause starts with the coach id placeholder and grows by ANDed conditions. Filter
     * values are written into the SQL by the helpers, while coachId and the search term are the
     * only bound arguments, added in placeholder order. The goal condition is added only when
     * goalType and today are both non-null. Without it the ag join is unrestricted, so the goal
     * filters can match any of the client's goal rows. The date-range branches use today to
     * compute their millisecond bounds.
     */
    public Query queryByCoachFiltered(
            int coachId, AutomatedGoal.GoalType goalType, LocalDate today, ClientFilter filter, String searchStr) {
        String whereClause = "cl_" + Clients.Field.COACH_ID.column() + "=?";

        if (goalType != null && today != null) {
            whereClause += " AND " + buildGoalCondition(goalType, today);
        }

        // Capacity two: the coach id plus at most one search pattern.
        ArrayList<String> queryArgs = new ArrayList<>(2);
        queryArgs.add(String.valueOf(coachId));

        if (filter != null) {
            if (filter.goalStatus != null) {
                whereClause += " AND " + buildStatusCondition(filter.goalStatus);
            }
            if (filter.goalProgress != null) {
                whereClause += " AND " + buildProgressCondition(filter.goalProgress);
            }
            if (filter.retentionStatus != null) {
                whereClause += " AND " + buildRetentionScoreCondition(filter.retentionStatus);
            }
            // The two date range filters test the user's last fitness date and the membership's
            // last visit; ANY means no restriction, so nothing is appended.
            if (filter.firstDateRange != ClientFilter.DateRangeType.ANY) {
                whereClause += " AND " + buildDateRangeCondition(
                        "st." + UserStats.Field.LAST_FITNESS_DATE_AT.column(),
                        filter.firstDateRange,
                        today);
            }
            if (filter.secondDateRange != ClientFilter.DateRangeType.ANY) {
                whereClause += " AND " + buildDateRangeCondition(
                        "m." + Memberships.Field.LAST_VISIT.column(),
                        filter.secondDateRange,
                        today);
            }
            if (filter.flag != null) {
                whereClause += " AND " + buildStreakingCondition(filter.flag);
            }
        }

        // Perform a search on the full name of the client.
        if (!TextUtils.isEmpty(searchStr)) {
            // Matches against u_full_name, the first and last names joined by a space and
            // lowercased here. The bound term is wrapped in % so it may appear anywhere; for
            // example, "an" matches any full name containing those two letters.
            whereClause += " AND lower(u_full_name) like ?";
            queryArgs.add("%" + searchStr + "%");
        }

        // Copies the argument list into the array the Query expects; results sort by first name,
        // then last name.
        String[] queryArgsArray = new String[queryArgs.size()];
        queryArgsArray = queryArgs.toArray(queryArgsArray);
        return new Query(getBaseUri(), getProjection(), whereClause, queryArgsArray,
                "u_" + Users.Field.FIRST_NAME.column() + "," + "u_" + Users.Field.LAST_NAME.column());
    }
}
