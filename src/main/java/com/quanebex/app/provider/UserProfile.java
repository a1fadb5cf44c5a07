/*
 * Assembles a full User for a profile from one row joining the user to its membership, the
 * membership's club, that club's settings, user stats, automated goals and retention score. Every
 * join is a left join, so the user row is kept when any of the others is missing. queryByUserId
 * selects one user. createBuilder nests the pieces: a club only inside a membership, and settings
 * only inside a club.
 */
package com.quanebex.app.provider;

import com.quanebex.app.api.models.Club;
import com.quanebex.app.api.models.Membership;
import com.quanebex.app.api.models.User;
import com.quanebex.app.sql.AliasCursor;
import com.quanebex.app.sql.Query;

import java.util.HashMap;

/**
 * When we're displaying a user profile, we need to pull information from the user,
 * their membership, and the club.
 */
public class UserProfile extends AnytimeContract<User> {

    /**
     * The aliases u, cm, cl, cs, s, dg and rs set the column prefixes that createBuilder and
     * queryByUserId read; note that cl is the club here, not the client alias used in UserClients.
     */
    UserProfile() {
        super(
                USERS.table +
                        " u LEFT JOIN memberships cm ON u." + Users.Field.MEMBERSHIP_ID.column() + " = cm." + Memberships.Field.ID.column() +
                        " LEFT JOIN clubs cl on cm." + Memberships.Field.CLUB_ID.column() + "=cl." + Clubs.Field.ID.column() +
                        " LEFT JOIN settings cs on cl." + Clubs.Field.ID.column() + "=cs." + ClubSettings.Field.CLUB_ID.column() +
                        " LEFT JOIN stats s on u." + Users.Field.ID.column() + "=s." + UserStats.Field.USER_ID.column() +
                        " LEFT JOIN automated_goals dg on u." + Users.Field.ID.column() + "=dg." + AutomatedGoals.Field.USER_ID.column() +
                        " LEFT JOIN retention_scores rs on rs." + RetentionScores.Field.USER_ID.column() + " = u." + Users.Field.ID.column(),
                "u",
                new HashMap<String, Column[]>() {{
                    put("u", Users.Field.values());
                    put("cm", Memberships.Field.values());
                    put("cl", Clubs.Field.values());
                    put("cs", ClubSettings.Field.values());
                    put("s", UserStats.Field.values());
                    put("dg", AutomatedGoals.Field.values());
                    put("rs", RetentionScores.Field.values());
                }}
        );
    }

    /**
     * Each nested object is built only when its id column is non-null. The club check sits inside
     * the membership check because the club joins through the membership's club id. Settings are
     * detected by their club id column, so a club without a settings row gets no settings.
     */
    @Override
    protected User.Builder createBuilder(AliasCursor cursor) {
        AliasCursor userCursor = new AliasCursor(cursor.getWrappedCursor(), "u");
        User.Builder userBuilder = USERS.createBuilder(userCursor);

        AliasCursor membershipCursor = new AliasCursor(cursor.getWrappedCursor(), "cm");
        if (!membershipCursor.isColumnNull(Memberships.Field.ID.column())) {
            Membership.Builder membershipBuilder = MEMBERSHIPS.createBuilder(membershipCursor);
            AliasCursor clubCursor = new AliasCursor(cursor.getWrappedCursor(), "cl");
            if (!clubCursor.isColumnNull(Clubs.Field.ID.column())) {
                Club.Builder clubBuilder = CLUBS.createBuilder(clubCursor);
                AliasCursor clubsSettingsCursor = new AliasCursor(cursor.getWrappedCursor(), "cs");
                if (!clubsSettingsCursor.isColumnNull(ClubSettings.Field.CLUB_ID.column())) {
                    clubBuilder.setSettings(CLUB_SETTINGS.createBuilder(clubsSettingsCursor).build());
                }

                membershipBuilder.setClub(clubBuilder.build());
            }

            userBuilder.setMembership(membershipBuilder.build());
        }

        AliasCursor statsCursor = new AliasCursor(cursor.getWrappedCursor(), "s");
        if (!statsCursor.isColumnNull(UserStats.Field._ID.column())) {
            userBuilder.setStats(USER_STATS.createBuilder(statsCursor).build());
        }

        AliasCursor riskScoreCursor = new AliasCursor(cursor.getWrappedCursor(), "rs");
        if (!riskScoreCursor.isColumnNull(RetentionScores.Field._ID.column())) {
            userBuilder.setRetentionScore(RETENTION_SCORES.createBuilder(riskScoreCursor).build());
        }

        return userBuilder;
    }

    /**
     * The group by is carried in the selection text after the bound user id, collapsing the
     * several rows the joins can produce for one user into one; no sort order is passed.
     */
    public Query queryByUserId(int userId) {
        return new Query(
                getBaseUri(),
                getProjection(),
                "u_" + Users.Field.ID.column() + "=? group by u_" + Users.Field.ID.column(),
                new String[]{String.valueOf(userId)},
                null);
    }
}
