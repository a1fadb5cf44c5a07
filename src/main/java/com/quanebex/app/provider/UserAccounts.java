/*
 * Reads User models together with their membership, club, club settings and stats from one joined
 * query, and loads a single user by id with an optional coach id. The base class receives the join
 * text, the base alias u, and a map from each alias to its Field columns. createBuilder wraps the
 * same underlying cursor once per alias so that each table's own contract reads only its part of
 * the row. loadUser chains queryById, readFirst and a second query for the coach link.
 */
package com.quanebex.app.provider;

import android.content.ContentResolver;
import android.database.Cursor;

import com.quanebex.app.api.models.Club;
import com.quanebex.app.api.models.Membership;
import com.quanebex.app.api.models.Settings;
import com.quanebex.app.api.models.User;
import com.quanebex.app.sql.AliasCursor;
import com.quanebex.app.sql.Query;
import com.quanebex.app.utils.Buildable;

import java.util.HashMap;

import timber.log.Timber;

public class UserAccounts extends AnytimeContract<User> {

    // Joins each user with its membership, the membership's club, the club's settings and the user's stats.
    public UserAccounts() {
        super("users u LEFT OUTER JOIN " +
                "memberships m ON u." +
                Users.Field.MEMBERSHIP_ID.column() +
                " = m." +
                Memberships.Field.ID.column() + " LEFT OUTER JOIN " +
                "clubs c ON m." +
                Memberships.Field.CLUB_ID.column() +
                " = c." +
                Clubs.Field.ID.column()
                + " LEFT OUTER JOIN " +
                "settings cs ON c." +
                Clubs.Field.ID.column() +
                " = cs." +
                ClubSettings.Field.CLUB_ID.column()
                + " LEFT OUTER JOIN " +
                "stats s on u." +
                Users.Field.ID.column() +
                "=s." +
                UserStats.Field.USER_ID.column()
                ,
                "u", new HashMap<String, Column[]>() {{
            // Each alias key must match the one used in the join text and in createBuilder,
            // because the aliases tie projected columns back to their tables.
            put("u", Users.Field.values());
            put("m", Memberships.Field.values());
            put("c", Clubs.Field.values());
            put("cs", ClubSettings.Field.values());
            put("s", UserStats.Field.values());
        }});
    }

    @Override
    protected Buildable<User> createBuilder(AliasCursor cursor) {
        // The user part is read unconditionally because users is the left side of every join.
        final User.Builder userBuilder = USERS.createBuilder(new AliasCursor(cursor.getWrappedCursor(), "u"));
        final AliasCursor membershipCursor = new AliasCursor(cursor.getWrappedCursor(), "m");
        // Because the joins are outer, a user without a membership comes back with null membership
        // columns. Checking the membership id skips building the membership, club and settings in
        // that case.
        if (!membershipCursor.isColumnNull(Memberships.Field.ID.column())) {
            final AliasCursor settingsCursor = new AliasCursor(cursor.getWrappedCursor(), "cs");
            final Settings.Builder settingsBuilder = CLUB_SETTINGS.createBuilder(settingsCursor);
            final AliasCursor clubCursor = new AliasCursor(cursor.getWrappedCursor(), "c");
            final Club.Builder clubBuilder = CLUBS.createBuilder(clubCursor);
            // Settings are attached before the club is built, and the club before the membership
            // is built, so each parent's build call already includes its child.
            clubBuilder.setSettings(settingsBuilder.build());
            final Membership.Builder membershipBuilder = MEMBERSHIPS.createBuilder(membershipCursor);
            membershipBuilder.setClub(clubBuilder.build());
            userBuilder.setMembership(membershipBuilder.build());
        }
        final AliasCursor statsCursor = new AliasCursor(cursor.getWrappedCursor(), "s");
        // A null stats _id means the outer join found no stats row for this user, so stats stay
        // unset.
        if (!statsCursor.isColumnNull(UserStats.Field._ID.column())) {
            userBuilder.setStats(USER_STATS.createBuilder(statsCursor).build());
        }

        return userBuilder;
    }

    /**
     * The selection names the users id column with the u_ prefix, the aliased form it takes in
     * this joined projection.
     */
    public Query queryById(int id) {
        return new Query(getBaseUri(),
                getProjection(),
                "u_" + Users.Field.ID.column() + " == ?",
                new String[]{id + ""},
                null);
    }

    /**
     * Returns null when no row matches, or when the user query fails before a user is read. A
     * failure while reading the coach link is only logged, and the user is returned without a
     * coach id. try-with-resources closes both cursors, including on the early return.
     */
    public User loadUser(ContentResolver resolver, int id) {
        User user = null;
        try (Cursor cursor = USER_ACCOUNTS.queryById(id).query(resolver)) {
            user = USER_ACCOUNTS.readFirst(cursor);
            if (user == null) return null;
            try (Cursor coachCursor = CLIENTS.queryByUserId(id).query(resolver)) {
                if (coachCursor.getCount() > 0 && coachCursor.moveToFirst()) {
                    // The user is copied into a new builder so that only its coach id changes. The
                    // value is taken from the first clients row for this user.
                    user = new User.Builder(user).setCoachId(new AliasCursor(coachCursor, null).getInt(Clients.Field.COACH_ID.column())).build();
                }
            } catch (Exception e) {
                Timber.e(e, "Error building user coachId");
            }

        } catch (Exception e) {
            Timber.e(e, "Error building user");
        }
        return user;
    }
}
