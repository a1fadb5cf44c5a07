/*
 * Describes each table the app's content provider serves and turns its cursor rows into model
 * objects. The static block gives every contract instance its base uri through
 * AnytimeProvider.registerContract, together with the set of operations allowed on it. It then
 * lists which other uris a write to a contract must also notify. Subclasses pass a table name and
 * columns to a constructor, which builds the projection, and implement createBuilder to read one
 * row. readAll, readRow and readFirst call that builder on whatever row the cursor is on.
 */
package com.quanebex.app.provider;

import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.quanebex.app.sql.AliasCursor;
import com.quanebex.app.utils.Buildable;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AnytimeContract<T> {
    public static final Users USERS = new Users();
    public static final Memberships MEMBERSHIPS = new Memberships();
    public static final Clubs CLUBS = new Clubs();
    public static final ClubProfiles CLUB_PROFILES = new ClubProfiles();
    public static final ClubProfilesAggregated CLUB_PROFILES_AGGREGATED = new ClubProfilesAggregated();
    public static final ClubAmenities CLUB_AMENITIES = new ClubAmenities();
    public static final ClubPhotos CLUB_PHOTOS = new ClubPhotos();
    public static final ClubPromotions CLUB_PROMOTIONS = new ClubPromotions();
    public static final ClubLinks CLUB_LINKS = new ClubLinks();
    public static final UserAccounts USER_ACCOUNTS = new UserAccounts();
    public static final UserStats USER_STATS = new UserStats();
    public static final RetentionScores RETENTION_SCORES = new RetentionScores();
    public static final AutomatedGoals AUTOMATED_GOALS = new AutomatedGoals();
    public static final MeasurementGoals MEASUREMENT_GOALS = new MeasurementGoals();
    public static final StaffMembers STAFF_MEMBERS = new StaffMembers();
    public static final ClubSettings CLUB_SETTINGS = new ClubSettings();
    public static final UserProfile USER_PROFILE = new UserProfile();
    public static final LegacyWorkouts LEGACY_WORKOUTS = new LegacyWorkouts();
    public static final Clients CLIENTS = new Clients();
    public static final UserClients USER_CLIENTS = new UserClients();
    public static final UserClientsAggregated USER_CLIENTS_AGGREGATED = new UserClientsAggregated();
    public static final PendingNotifications PENDING_NOTIFICATIONS = new PendingNotifications();

    static {
        // Registration order sets the matcher codes in AnytimeProvider, so reordering these lines
        // changes the codes but not the uris. The path string becomes the last uri segment, so
        // "users" gives the base uri followed by /users.
        USERS.baseUri  = AnytimeProvider.registerContract(USERS, "users", EnumSet.allOf(AnytimeProvider.Operation.class));
        MEMBERSHIPS.baseUri  = AnytimeProvider.registerContract(MEMBERSHIPS, "memberships", EnumSet.allOf(AnytimeProvider.Operation.class));
        CLUBS.baseUri  = AnytimeProvider.registerContract(CLUBS, "clubs", EnumSet.allOf(AnytimeProvider.Operation.class));
        CLUB_PROFILES.baseUri  = AnytimeProvider.registerContract(CLUB_PROFILES, "club_profiles", EnumSet.allOf(AnytimeProvider.Operation.class));
        // Registered for QUERY only, so the provider rejects inserts, updates and deletes on this
        // uri with UnsupportedOperationException.
        CLUB_PROFILES_AGGREGATED.baseUri  = AnytimeProvider.registerContract(CLUB_PROFILES_AGGREGATED, "club_profiles_aggregated", EnumSet.of(AnytimeProvider.Operation.QUERY));
        CLUB_PHOTOS.baseUri  = AnytimeProvider.registerContract(CLUB_PHOTOS, "club_photos", EnumSet.allOf(AnytimeProvider.Operation.class));
        CLUB_AMENITIES.baseUri  = AnytimeProvider.registerContract(CLUB_AMENITIES, "club_amenities", EnumSet.allOf(AnytimeProvider.Operation.class));
        CLUB_PROMOTIONS.baseUri  = AnytimeProvider.registerContract(CLUB_PROMOTIONS, "club_promotions", EnumSet.allOf(AnytimeProvider.Operation.class));
        CLUB_LINKS.baseUri  = AnytimeProvider.registerContract(CLUB_LINKS, "club_links", EnumSet.allOf(AnytimeProvider.Operation.class));
        USER_ACCOUNTS.baseUri  = AnytimeProvider.registerContract(USER_ACCOUNTS, "user_accounts", EnumSet.of(AnytimeProvider.Operation.QUERY));
        USER_STATS.baseUri  = AnytimeProvider.registerContract(USER_STATS, "stats", EnumSet.allOf(AnytimeProvider.Operation.class));
        RETENTION_SCORES.baseUri  = AnytimeProvider.registerContract(RETENTION_SCORES, "retention_scores", EnumSet.allOf(AnytimeProvider.Operation.class));
        AUTOMATED_GOALS.baseUri  = AnytimeProvider.registerContract(AUTOMATED_GOALS, "daily_goals", EnumSet.allOf(AnytimeProvider.Operation.class));
        MEASUREMENT_GOALS.baseUri  = AnytimeProvider.registerContract(MEASUREMENT_GOALS, "measurement_goals", EnumSet.allOf(AnytimeProvider.Operation.class));
        STAFF_MEMBERS.baseUri  = AnytimeProvider.registerContract(STAFF_MEMBERS, "staff_members", EnumSet.allOf(AnytimeProvider.Operation.class));
        CLUB_SETTINGS.baseUri  = AnytimeProvider.registerContract(CLUB_SETTINGS, "club_settings", EnumSet.allOf(AnytimeProvider.Operation.class));
        USER_PROFILE.baseUri  = AnytimeProvider.registerContract(USER_PROFILE, "user_profile", EnumSet.of(AnytimeProvider.Operation.QUERY));
        LEGACY_WORKOUTS.baseUri  = AnytimeProvider.registerContract(LEGACY_WORKOUTS, "legacy_workouts", EnumSet.allOf(AnytimeProvider.Operation.class));
        CLIENTS.baseUri  = AnytimeProvider.registerContract(CLIENTS, "clients", EnumSet.allOf(AnytimeProvider.Operation.class));
        USER_CLIENTS.baseUri  = AnytimeProvider.registerContract(USER_CLIENTS, "user_clients", EnumSet.of(AnytimeProvider.Operation.QUERY));
        USER_CLIENTS_AGGREGATED.baseUri  = AnytimeProvider.registerContract(USER_CLIENTS_AGGREGATED, "user_clients_aggregated", EnumSet.of(AnytimeProvider.Operation.QUERY));
        PENDING_NOTIFICATIONS.baseUri  = AnytimeProvider.registerContract(PENDING_NOTIFICATIONS, "notifications", EnumSet.allOf(AnytimeProvider.Operation.class));

        // Fan-out for observers: after a write to the first contract, the provider also notifies
        // the given uri, so cursors opened on user_accounts reload when a users row changes.
        USERS.addNotificationUri(USER_ACCOUNTS.baseUri);
        CLIENTS.addNotificationUri(USER_CLIENTS.baseUri);
        CLIENTS.addNotificationUri(USER_CLIENTS_AGGREGATED.baseUri);
        USERS.addNotificationUri(USER_PROFILE.baseUri);
        MEMBERSHIPS.addNotificationUri(USER_PROFILE.baseUri);
        USER_STATS.addNotificationUri(USER_PROFILE.baseUri);
        USER_STATS.addNotificationUri(USER_CLIENTS.baseUri);
        USER_STATS.addNotificationUri(USER_CLIENTS_AGGREGATED.baseUri);
        RETENTION_SCORES.addNotificationUri(USER_CLIENTS.baseUri);
        RETENTION_SCORES.addNotificationUri(USER_CLIENTS_AGGREGATED.baseUri);
        AUTOMATED_GOALS.addNotificationUri(USER_PROFILE.baseUri);
    }

    /**
     * Set by the subclass constructor and used by the provider as the table for every query,
     * insert, update and delete on this contract.
     */
    String table;
    /**
     * Null until the static block above assigns it, so getBaseUri returns null while an instance's
     * own constructor is running.
     */
    Uri baseUri;
    String[] projection;
    ArrayList<Uri> notificationUris;

    /**
     * The projection is the column names in the given order. For example, Clients passes its Field
     * values and gets {"_id", "user_id", "coach_id", "chat_id"}.
     */
    AnytimeContract(String table, Column[] columns) {
        this.table = table;
        this.notificationUris = new ArrayList<>();

        this.projection = new String[columns.length];

        for (int index = 0; index < columns.length; index++) {
            this.projection[index] = columns[index].column();
        }
    }

    /**
     * Builds a projection for a joined source: the main alias's _id first, then each join alias's
     * columns renamed alias_column, then otherColumns verbatim. For example, alias "c" with joins
     * {"u": [user_id]} and other "count(*)" gives "c._id", "u.user_id as u_user_id", "count(*)".
     */
    AnytimeContract(String table, String alias, HashMap<String, Column[]> joins, String... otherColumns) {
        final ArrayList<String> columns = new ArrayList<>();

        columns.add(alias + "._id");

        if (joins != null) {
            // HashMap iteration order is unspecified, so the order of the join groups within the
            // projection is not fixed. Readers should go by the alias_column names, not by
            // position.
            for (Map.Entry<String, Column[]> entry: joins.entrySet()) {
                final String joinAlias = entry.getKey();

                for (AnytimeContract.Column column : entry.getValue()) {
                    columns.add(joinAlias + "." + column.column() + " as " + joinAlias + "_" + column.column());
                }
            }
        }

        // toArray into an array larger than the list fills the front and leaves room at the end,
        // which the loop below fills with otherColumns. Null otherColumns means no extra slots.
        this.projection = columns.toArray(new String[columns.size() + (otherColumns != null ? otherColumns.length: 0)]);

        if (otherColumns != null && otherColumns.length > 0) {
            for (int index = 0; index < otherColumns.length; index++) {
                this.projection[columns.size() + index] = otherColumns[index];
            }
        }

        this.table = table;
        this.notificationUris = new ArrayList<>();
    }

    /**
     * Duplicates are not checked, so adding the same uri twice makes each write outside a batch
     * notify it twice.
     */
    public void addNotificationUri(Uri uri) {
        notificationUris.add(uri);
    }

    public List<Uri> getNotificationUris() {
        return notificationUris;
    }

    public Uri getBaseUri() {
        return baseUri;
    }

    public String getTable() {
        return table;
    }

    /**
     * Null means no GROUP BY. The provider passes this and getHaving straight to
     * SQLiteDatabase.query, so a subclass overrides them to aggregate.
     */
    public String getGroupBy() {
        return null;
    }

    public String getHaving() {
        return null;
    }

    /**
     * Reads every row from the first on and leaves the cursor open and positioned after the last
     * row. An empty cursor gives an empty list.
     */
    public ArrayList<T> readAll(Cursor cursor) {
        final ArrayList<T> rows = new ArrayList<>(cursor.getCount());

        if (cursor.moveToFirst()) {
            do {
                rows.add(readRow(cursor));
            } while (cursor.moveToNext());
        }

        return rows;
    }

    protected abstract Buildable<T> createBuilder(AliasCursor cursor);

    public String[] getProjection() {
        return projection;
    }

    /**
     * Reads only the row at the cursor's current position and does not move it, so the caller
     * positions the cursor first.
     */
    public T readRow(Cursor cursor) {
        return createBuilder(new AliasCursor(cursor, null)).build();
    }

    /**
     * Returns null on an empty cursor; otherwise moves to the first row and reads it.
     */
    public T readFirst(@NonNull Cursor cursor) {
        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            return createBuilder(new AliasCursor(cursor, null)).build();
        }

        return null;
    }

    /**
     * Maps a field constant to its SQL column name. Subclasses implement it with an enum whose
     * values() order becomes the projection order.
     */
    public interface Column {
        String column();
    }
}
