/*
 * Lists a coach's clients with the same joins as UserClients, except that automated goal values
 * come from the AutomatedGoals.LATEST_AGGREGATED_QUERY subquery rather than from goal rows
 * filtered per query. createBuilder rebuilds each row into a Client with its coach and user. The
 * two query methods select either by coach and user, or by coach with stub users optionally
 * excluded.
 */
package com.quanebex.app.provider;

import com.quanebex.app.api.models.Client;
import com.quanebex.app.api.models.User;
import com.quanebex.app.sql.AliasCursor;
import com.quanebex.app.sql.Query;

import java.util.HashMap;

/**
 * Joins each client with its coach, its user, the user's membership, aggregated automated goals,
 * stats and retention score for coach -> client relationships.
 */
public class UserClientsAggregated extends AnytimeContract<Client> {

    public static final String clientTable = CLIENTS.table;

    /**
     * Same join shape as UserClients apart from ag, which is a subquery here, so no goal type or
     * date condition is added at query time. Only status and streaking are exposed as calculated
     * u_ fields; this contract has no progress column.
     */
    UserClientsAggregated() {
        super(
                clientTable + " cl " +
                        // User Clients table has the same exact structure as Users table, but joined alias them to avoid column clashing.
                        "JOIN " + USERS.table + " uc on uc." + Users.Field.ID.column() + "=cl." + Clients.Field.COACH_ID.column() + " " +
                        "JOIN " + USERS.table + " u on u." + Users.Field.ID.column() + "=cl." + Clients.Field.USER_ID.column() + " " +
                        "LEFT JOIN " + MEMBERSHIPS.table + " m on m." + Memberships.Field.ID.column() + " = u." + Users.Field.MEMBERSHIP_ID.column() + " " +
                        // Automated goals are joined from an aggregated subquery.
                        "LEFT JOIN (" + AutomatedGoals.LATEST_AGGREGATED_QUERY + ") as ag on ag." + AutomatedGoals.Field.USER_ID.column() + "=u." + Users.Field.ID.column() + " " +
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
                "ag." + AutomatedGoals.Field.STREAKING.column() + " as u_" + Users.CalculatedField.AUTOMATED_GOAL_STREAKING.column()
        );
    }

    /**
     * Same per-alias reconstruction as UserClients. Coach and user are always built from the
     * inner-joined uc and u columns. Membership, stats and retention score are attached only when
     * their left join found a row, shown by a non-null id column.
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
     * Selects the rows linking one coach to one user, with both ids bound as arguments; no sort
     * order is given.
     */
    public Query queryByCoachAndUser(int coachId, int userId) {
        String whereClause = "cl_" + Clients.Field.COACH_ID.column() + "=? AND " +
                "cl_" + Clients.Field.USER_ID + "=?";
        String[] queryArgs = new String[]{String.valueOf(coachId), String.valueOf(userId)};
        return new Query(getBaseUri(), getProjection(), whereClause, queryArgs, null);
    }

    /**
     * When includeStubs is false, users whose stub flag is not 0 are excluded. Results sort by
     * first name and then last name, with the explicit ASC applying to the last name term and the
     * first name using the default ascending order.
     */
    public Query queryByCoachOptionalStubs(int coachId, boolean includeStubs) {
        String whereClause = "cl_" + Clients.Field.COACH_ID.column() + "=?";
        if (!includeStubs) {
            // Unless stubs are included, inject a selection to strip them out.
            whereClause += " AND u_" + Users.Field.IS_STUB.column() + "=0";
        }
        String[] queryArgs = new String[]{String.valueOf(coachId)};
        return new Query(getBaseUri(), getProjection(), whereClause, queryArgs,
                "u_" + Users.Field.FIRST_NAME.column() + ",u_" + Users.Field.LAST_NAME.column() + " ASC");
    }
}
