/*
 * Keeps the app's local SQLite database: one schema of club tables, user tables, goal and score
 * tables and a notifications table, built in a single pass by onCreate. AFTER DELETE triggers act
 * as cascades, so deleting a club or a user row also removes the rows keyed to it in its child
 * tables. onConfigure asks for write-ahead logging, and onOpen turns on foreign-key checks for
 * writable connections. onUpgrade throws away every table and trigger and rebuilds the empty
 * schema, so a version bump clears all stored rows. A static helper checkpoints the log and copies
 * the database file to external storage, returning the path of that copy.
 */
package com.quanebex.app.provider;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import timber.log.Timber;

/**
 * The framework calls these hooks in a fixed order on each open: onConfigure first, then onCreate
 * for a new file or onUpgrade when the stored version is below 94, and onOpen last. onCreate and
 * onUpgrade therefore run before foreign keys are switched on.
 */
public class AnytimeDatabase extends SQLiteOpenHelper {

    private interface Triggers {
    }

    private interface References {
        String clubReference = "REFERENCES clubs(" + Clubs.Field.ID.column() + ")";

        String membershipReference = "REFERENCES memberships(" + Memberships.Field.ID.column() + ")";

        String userReference = "REFERENCES users(" + Users.Field.ID.column() + ")";
    }

    public AnytimeDatabase(Context context) {
        // The name here must match the one in getDatabaseFilePath, or the dump copies a different
        // file. Raising the version wipes all data through onUpgrade. SQLiteOpenHelper's default
        // onDowngrade throws, so a file stored at a higher version fails to open.
        super(context, "afm.db", null, 94);
    }

    /**
     * Each call returns the path of a fresh copy, not of the live file, and does a checkpoint and
     * a full file copy every time. The result is null when either step fails, so callers must
     * check for null.
     */
    public static String getDatabaseFilePath(Context context) {
        return resolveDatabasePath(context, "afm.db");
    }

    /** Copies the database file into the app's external files folder; the copy's path, or null when it fails. */
    private static String resolveDatabasePath(Context context, String databaseName) {
        File dump = new File(context.getExternalFilesDir(null), databaseName);
        File source = context.getDatabasePath(databaseName);
        try {
            // A second read-write connection runs a FULL checkpoint, which writes committed frames
            // from the -wal file back into the main file. Without it, recent writes would exist
            // only in the log and would be missing from the copy. try-with-resources closes the
            // cursor and then the connection before the copy begins.
            try (SQLiteDatabase db = SQLiteDatabase.openDatabase(source.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
                 Cursor c = db.rawQuery("PRAGMA wal_checkpoint(FULL)", null)) {
                // On Android a query runs only when its cursor is first stepped, so this move is
                // what actually performs the checkpoint.
                c.moveToFirst();
            }
            // With REPLACE_EXISTING, a second dump overwrites the first. Without it, the second
            // call would throw FileAlreadyExistsException, which is an IOException, and would
            // return null.
            Files.copy(source.toPath(), dump.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException | SQLiteException e) {
            Timber.w(e, "DB dump failed.");
            return null;
        }
        return dump.getAbsolutePath();
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
        // The result is only logged: opening goes on in rollback-journal mode if WAL can't be
        // enabled. getDatabaseFilePath's checkpoint then has no log to flush.
        if (db.enableWriteAheadLogging()) {
            Timber.d("DB write ahead logging success.");
        } else {
            Timber.w("DB write ahead logging was not enable.");
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // UNIQUE(id) ON CONFLICT REPLACE makes inserting a club with an existing id delete the old
        // row and insert a new one with a fresh _id. By default SQLite fires delete triggers for
        // REPLACE only when recursive triggers are on, so re-saving a club leaves its child rows
        // in place.
        db.execSQL("CREATE TABLE clubs (" + Clubs.Field._ID.column() + " INTEGER PRIMARY KEY AUTOINCREMENT," + Clubs.Field.ID.column() + " TEXT NOT NULL," + Clubs.Field.AF_NUMBER.column() + " TEXT," + Clubs.Field.GUID.column() + " TEXT," + Clubs.Field.ADDRESS1.column() + " TEXT," + Clubs.Field.ADDRESS2.column() + " TEXT," + Clubs.Field.BILLING_NUMBER.column() + " TEXT," + Clubs.Field.CITY.column() + " TEXT," + Clubs.Field.COUNTRY.column() + " TEXT," + Clubs.Field.EMAIL.column() + " TEXT," + Clubs.Field.FREE_PASS_URL.column() + " TEXT," + Clubs.Field.HIDE_IN_MAPS.column() + " BOOLEAN," + Clubs.Field.FACEBOOK_LINK.column() + " TEXT," + Clubs.Field.LATITUDE.column() + " DOUBLE," + Clubs.Field.LONGITUDE.column() + " DOUBLE," + Clubs.Field.NAME.column() + " TEXT," + Clubs.Field.PHONE.column() + " TEXT," + Clubs.Field.STATE.column() + " TEXT," + Clubs.Field.STATUS.column() + " INTEGER," + Clubs.Field.URL.column() + " TEXT," + Clubs.Field.ZIP.column() + " TEXT," + Clubs.Field.TIME_ZONE.column() + " TEXT,UNIQUE (" + Clubs.Field.ID.column() + ") ON CONFLICT REPLACE)");
        // With one settings row per club, a new save for the same club replaces the old one.
        // club_id must match an existing clubs id once foreign keys are on, so settings for an
        // unknown club fail with a constraint error.
        db.execSQL("CREATE TABLE settings (" + ClubSettings.Field._ID.column() + " INTEGER PRIMARY KEY AUTOINCREMENT," + ClubSettings.Field.CLUB_ID.column() + " TEXT NOT NULL " + References.clubReference + "," + ClubSettings.Field.TRIAL_PASS_SOURCE.column() + " TEXT," + ClubSettings.Field.TRIAL_PASS_URL.column() + " TEXT," + ClubSettings.Field.APPOINTMENTS_SUPPORTED.column() + " BOOLEAN," + ClubSettings.Field.TANNING_SUPPORTED.column() + " BOOLEAN," + ClubSettings.Field.CLUB_HUB_SUPPORTED.column() + " BOOLEAN," + ClubSettings.Field.PERSONAL_INFO_SOURCE.column() + " TEXT," + ClubSettings.Field.PERSONAL_INFO_URL.column() + " TEXT," + ClubSettings.Field.BILLING_INFO_SOURCE.column() + " TEXT," + ClubSettings.Field.BILLING_INFO_URL.column() + " TEXT," + ClubSettings.Field.PERSONAL_TRAINING_SOURCE.column() + " TEXT," + ClubSettings.Field.PERSONAL_TRAINING_URL.column() + " TEXT," + ClubSettings.Field.MY_ANYTIME_URL.column() + " TEXT," + ClubSettings.Field.MMF_SOURCE.column() + " TEXT," + ClubSettings.Field.MMF_URL.column() + " TEXT," + ClubSettings.Field.MFP_SUPPORTED.column() + " BOOLEAN," + ClubSettings.Field.COACH_HELP_URL.column() + " TEXT," + ClubSettings.Field.HELP_URL.column() + " TEXT," + ClubSettings.Field.FEATURE_COACH_HEALTH_FEED.column() + " TEXT," + ClubSettings.Field.FEATURE_COACH_COACH.column() + " TEXT," + ClubSettings.Field.FEATURE_COACH_GOALS.column() + " TEXT," + ClubSettings.Field.FEATURE_COACH_WORKOUTS.column() + " TEXT," + ClubSettings.Field.FEATURE_COACH_NOTIFICATIONS.column() + " TEXT," + ClubSettings.Field.FEATURE_MEMBER_HEALTH_FEED.column() + " TEXT," + ClubSettings.Field.FEATURE_MEMBER_COACH.column() + " TEXT," + ClubSettings.Field.FEATURE_MEMBER_GOALS.column() + " TEXT," + ClubSettings.Field.FEATURE_MEMBER_WORKOUTS.column() + " TEXT," + ClubSettings.Field.FEATURE_MEMBER_NOTIFICATIONS.column() + " TEXT,UNIQUE (" + ClubSettings.Field.CLUB_ID.column() + ") ON CONFLICT REPLACE)");
        // Same one-row-per-club rule as settings: a later profile for a club_id replaces the
        // stored one.
        db.execSQL("CREATE TABLE club_profiles (" + ClubProfiles.Field._ID.column() + " INTEGER PRIMARY KEY AUTOINCREMENT," + ClubProfiles.Field.CLUB_ID.column() + " TEXT NOT NULL " + References.clubReference + "," + ClubProfiles.Field.AF_NUMBER.column() + " TEXT," + ClubProfiles.Field.ABOUT.column() + " TEXT," + ClubProfiles.Field.STAFFED_HOURS_MESSAGE.column() + " TEXT," + ClubProfiles.Field.IS_STAFFED_HOURS_MESSAGE_ON.column() + " BOOLEAN," + ClubProfiles.Field.MEMBERSHIP_COST.column() + " DOUBLE," + ClubProfiles.Field.DAYS_PASS_LENGTH.column() + " INTEGER,UNIQUE (" + ClubProfiles.Field.CLUB_ID.column() + ") ON CONFLICT REPLACE)");
        // The key is the pair (club_id, id), so two clubs can each hold a photo with id 5, while a
        // repeat of club A's photo 5 replaces A's row.
        db.execSQL("CREATE TABLE club_photos (" + ClubPhotos.Field._ID.column() + " INTEGER PRIMARY KEY AUTOINCREMENT," + ClubPhotos.Field.CLUB_ID.column() + " TEXT NOT NULL " + References.clubReference + "," + ClubPhotos.Field.ID.column() + " INTEGER NOT NULL," + ClubPhotos.Field.CLUB_PROFILE_ID.column() + " INTEGER," + ClubPhotos.Field.CATEGORY.column() + " TEXT," + ClubPhotos.Field.PHOTO_URL.column() + " TEXT," + ClubPhotos.Field.ORIGINAL_PHOTO_URL.column() + " TEXT," + ClubPhotos.Field.SMALL_PHOTO_URL.column() + " TEXT," + ClubPhotos.Field.MEDIUM_PHOTO_URL.column() + " TEXT," + ClubPhotos.Field.LARGE_PHOTO_URL.column() + " TEXT,UNIQUE (" + ClubPhotos.Field.CLUB_ID.column() + ", " + ClubPhotos.Field.ID.column() + ") ON CONFLICT REPLACE)");
        // As with photos, amenity ids are unique only within a club, and a repeated pair
        // overwrites the earlier row.
        db.execSQL("CREATE TABLE club_amenities (" + ClubAmenities.Field._ID.column() + " INTEGER PRIMARY KEY AUTOINCREMENT," + ClubAmenities.Field.CLUB_ID.column() + " TEXT NOT NULL " + References.clubReference + "," + ClubAmenities.Field.ID.column() + " INTEGER NOT NULL," + ClubAmenities.Field.IS_CUSTOM.column() + " BOOLEAN," + ClubAmenities.Field.CATEGORY_ID.column() + " INTEGER," + ClubAmenities.Field.CATEGORY_NAME.column() + " TEXT," + ClubAmenities.Field.CULTURE_ISO_CODE.column() + " TEXT," + ClubAmenities.Field.NAME.column() + " TEXT,UNIQUE (" + ClubAmenities.Field.CLUB_ID.column() + ", " + ClubAmenities.Field.ID.column() + ") ON CONFLICT REPLACE)");
        // Promotions are also keyed by the pair (club_id, id). A repeated pair overwrites the
        // earlier row.
        db.execSQL("CREATE TABLE club_promotions (" + ClubPromotions.Field._ID.column() + " INTEGER PRIMARY KEY AUTOINCREMENT," + ClubPromotions.Field.CLUB_ID.column() + " TEXT NOT NULL " + References.clubReference + "," + ClubPromotions.Field.ID.column() + " INTEGER NOT NULL," + ClubPromotions.Field.CLUB_PROFILE_ID.column() + " INTEGER," + ClubPromotions.Field.ACTIVATED_AT.column() + " INTEGER," + ClubPromotions.Field.DEACTIVATED_AT.column() + " INTEGER," + ClubPromotions.Field.IS_HIDDEN.column() + " BOOLEAN," + ClubPromotions.Field.LINK_URL.column() + " TEXT," + ClubPromotions.Field.LINK_TEXT.column() + " TEXT," + ClubPromotions.Field.CULTURE_ISO_CODE.column() + " TEXT," + ClubPromotions.Field.TITLE.column() + " TEXT," + ClubPromotions.Field.MESSAGE.column() + " TEXT," + ClubPromotions.Field.TYPE_ID.column() + " INTEGER," + ClubPromotions.Field.TYPE_NAME.column() + " TEXT," + ClubPromotions.Field.TYPE_MAX_ALLOWED_PER_CLUB.column() + " TEXT,UNIQUE (" + ClubPromotions.Field.CLUB_ID.column() + ", " + ClubPromotions.Field.ID.column() + ") ON CONFLICT REPLACE)");
        // Links follow the same (club_id, id) rule, so fetching the same link again replaces it
        // rather than duplicating it.
        db.execSQL("CREATE TABLE club_links (" + ClubLinks.Field._ID.column() + " INTEGER PRIMARY KEY AUTOINCREMENT," + ClubLinks.Field.CLUB_ID.column() + " TEXT NOT NULL " + References.clubReference + "," + ClubLinks.Field.ID.column() + " INTEGER NOT NULL," + ClubLinks.Field.CLUB_PROFILE_ID.column() + " INTEGER," + ClubLinks.Field.LANGUAGE.column() + " TEXT," + ClubLinks.Field.URL.column() + " TEXT," + ClubLinks.Field.TYPE.column() + " TEXT," + ClubLinks.Field.TEXT.column() + " TEXT,UNIQUE (" + ClubLinks.Field.CLUB_ID.column() + ", " + ClubLinks.Field.ID.column() + ") ON CONFLICT REPLACE)");
        // Staff rows have no id of their own and are keyed by (club_id, name). Two staff members
        // with the same name in one club collapse into one row, and the later insert wins.
        db.execSQL("CREATE TABLE staff_members (" + StaffMembers.Field._ID.column() + " INTEGER PRIMARY KEY AUTOINCREMENT," + StaffMembers.Field.CLUB_ID.column() + " TEXT NOT NULL " + References.clubReference + "," + StaffMembers.Field.BIO.column() + " TEXT," + StaffMembers.Field.NAME.column() + " TEXT NOT NULL," + StaffMembers.Field.PHOTO_URL.column() + " TEXT," + StaffMembers.Field.TYPE.column() + " TEXT,UNIQUE (" + StaffMembers.Field.CLUB_ID.column() + ", " + StaffMembers.Field.NAME.column() + ") ON CONFLICT REPLACE)");
        // Each trigger here removes the rows whose club_id equals the deleted club's id. The
        // deletes run inside the same statement as the club delete, so the end-of-statement
        // foreign-key check finds no child still pointing at the removed club.
        db.execSQL("CREATE TRIGGER clubs_settings_delete AFTER DELETE ON clubs BEGIN DELETE FROM settings  WHERE settings." + ClubSettings.Field.CLUB_ID.column() + "=old." + Clubs.Field.ID.column() + "; END;");
        db.execSQL("CREATE TRIGGER clubs_profiles_delete AFTER DELETE ON clubs BEGIN DELETE FROM club_profiles  WHERE club_profiles." + ClubProfiles.Field.CLUB_ID.column() + "=old." + Clubs.Field.ID.column() + "; END;");
        db.execSQL("CREATE TRIGGER clubs_amenities_delete AFTER DELETE ON clubs BEGIN DELETE FROM club_amenities  WHERE club_amenities." + ClubAmenities.Field.CLUB_ID.column() + "=old." + Clubs.Field.ID.column() + "; END;");
        db.execSQL("CREATE TRIGGER clubs_photos_delete AFTER DELETE ON clubs BEGIN DELETE FROM club_photos  WHERE club_photos." + ClubPhotos.Field.CLUB_ID.column() + "=old." + Clubs.Field.ID.column() + "; END;");
        db.execSQL("CREATE TRIGGER clubs_promotions_delete AFTER DELETE ON clubs BEGIN DELETE FROM club_promotions  WHERE club_promotions." + ClubPromotions.Field.CLUB_ID.column() + "=old." + Clubs.Field.ID.column() + "; END;");
        db.execSQL("CREATE TRIGGER clubs_links_delete AFTER DELETE ON clubs BEGIN DELETE FROM club_links  WHERE club_links." + ClubLinks.Field.CLUB_ID.column() + "=old." + Clubs.Field.ID.column() + "; END;");
        db.execSQL("CREATE TRIGGER clubs_staff_members_delete AFTER DELETE ON clubs BEGIN DELETE FROM staff_members  WHERE staff_members." + StaffMembers.Field.CLUB_ID.column() + "=old." + Clubs.Field.ID.column() + "; END;");
        // users is created before memberships. This works because SQLite resolves a foreign-key
        // target when rows change, not at CREATE TABLE. ON DELETE SET NULL clears membership_id on
        // every user that pointed at a deleted membership.
        db.execSQL("CREATE TABLE users (" + Users.Field._ID.column() + " INTEGER PRIMARY KEY AUTOINCREMENT," + Users.Field.ID.column() + " INTEGER NOT NULL," + Users.Field.MEMBERSHIP_ID.column() + " INTEGER " + References.membershipReference + " ON DELETE SET NULL," + Users.Field.EMAIL.column() + " TEXT," + Users.Field.FIRST_NAME.column() + " TEXT," + Users.Field.LAST_NAME.column() + " TEXT," + Users.Field.MIDDLE_INITIAL.column() + " TEXT," + Users.Field.PHOTO_URL.column() + " TEXT," + Users.Field.USER_TYPE.column() + " INTEGER NOT NULL DEFAULT 0," + Users.Field.IS_STUB.column() + " BOOLEAN," + Users.Field.IS_MALE.column() + " BOOLEAN," + Users.Field.HEIGHT.column() + " REAL," + Users.Field.BIRTH_DATE.column() + " TEXT," + Users.Field.TIMEZONE.column() + " TEXT,UNIQUE (" + Users.Field.ID.column() + ") ON CONFLICT REPLACE)");
        // The UNIQUE constraint on id is what lets users.membership_id reference this column.
        // Re-inserting a membership id replaces the stored row.
        db.execSQL("CREATE TABLE memberships (" + Memberships.Field._ID.column() + " INTEGER PRIMARY KEY AUTOINCREMENT," + Memberships.Field.CLUB_ID.column() + " TEXT, " + Memberships.Field.ID.column() + " INTEGER," + Memberships.Field.FIRST_NAME.column() + " TEXT," + Memberships.Field.LAST_NAME.column() + " TEXT," + Memberships.Field.EMAIL.column() + " TEXT," + Memberships.Field.IS_ACTIVE.column() + " BOOLEAN," + Memberships.Field.ADDRESS1.column() + " TEXT," + Memberships.Field.ADDRESS2.column() + " TEXT," + Memberships.Field.AGREEMENT_COLOR.column() + " TEXT," + Memberships.Field.AGREEMENT_STATUS.column() + " TEXT," + Memberships.Field.CITY.column() + " TEXT," + Memberships.Field.COUNTRY.column() + " TEXT," + Memberships.Field.DATE_OF_BIRTH.column() + " TEXT," + Memberships.Field.EMERGENCY_CONTACT.column() + " TEXT," + Memberships.Field.EMERGENCY_PHONE.column() + " TEXT," + Memberships.Field.EMPLOYER.column() + " TEXT," + Memberships.Field.GUID.column() + " TEXT," + Memberships.Field.HOME_PHONE.column() + " TEXT," + Memberships.Field.IS_PRIMARY.column() + " BOOLEAN," + Memberships.Field.KEYFOB.column() + " TEXT," + Memberships.Field.LAST_VISIT.column() + " INTEGER," + Memberships.Field.MOBILE_PHONE.column() + " TEXT," + Memberships.Field.OCCUPATION.column() + " TEXT," + Memberships.Field.STATE.column() + " TEXT," + Memberships.Field.TYPE.column() + " INTEGER," + Memberships.Field.WORK_PHONE.column() + " TEXT," + Memberships.Field.WORK_PHONE_EXT.column() + " TEXT," + Memberships.Field.ZIP.column() + " TEXT,UNIQUE (" + Memberships.Field.ID.column() + ") ON CONFLICT REPLACE)");
        // Deleting a user also deletes the membership it pointed at. Through SET NULL, that then
        // clears membership_id on any other user that shared it.
        db.execSQL("CREATE TRIGGER users_membership_delete AFTER DELETE ON users BEGIN DELETE FROM memberships  WHERE memberships." + Memberships.Field.ID.column() + "=old." + Users.Field.MEMBERSHIP_ID.column() + "; END;");
        // Both key columns are NOT NULL with a default, so a row that lacks one id still takes
        // part in the unique pair. SQLite treats NULLs in a UNIQUE constraint as distinct, so
        // nullable columns would let such rows pile up instead of replacing each other.
        db.execSQL("CREATE TABLE legacy_workouts (" + LegacyWorkouts.Field._ID.column() + " INTEGER PRIMARY KEY AUTOINCREMENT," + LegacyWorkouts.Field.TYPE.column() + " TEXT," + LegacyWorkouts.Field.TYPE_FULL_NAME.column() + " TEXT," + LegacyWorkouts.Field.STEPS.column() + " INTEGER," + LegacyWorkouts.Field.DISTANCE.column() + " DOUBLE DEFAULT 0," + LegacyWorkouts.Field.ENERGY_BURNED.column() + " DOUBLE DEFAULT 0," + LegacyWorkouts.Field.ACTIVE_TIME.column() + " INTEGER," + LegacyWorkouts.Field.COMPETED_AT.column() + " INTEGER," + LegacyWorkouts.Field.SOURCE.column() + " TEXT," + LegacyWorkouts.Field.IMAGE_URL.column() + " TEXT," + LegacyWorkouts.Field.CHAT_MESSAGE_ID.column() + " TEXT NOT NULL DEFAULT ''," + LegacyWorkouts.Field.ACTIVITY_CARD_ID.column() + " TEXT NOT NULL DEFAULT ''," + "UNIQUE (" + LegacyWorkouts.Field.CHAT_MESSAGE_ID.column() + "," + LegacyWorkouts.Field.ACTIVITY_CARD_ID.column() + ") ON CONFLICT REPLACE)");
        // Each row links two users, one as client and one as coach. Both ids must exist in users,
        // and a repeated (user_id, coach_id) pair replaces the earlier row and its chat_id.
        db.execSQL("CREATE TABLE clients (" + Clients.Field._ID.column() + " INTEGER PRIMARY KEY AUTOINCREMENT," + Clients.Field.USER_ID.column() + " INTEGER NOT NULL " + References.userReference + "," + Clients.Field.COACH_ID.column() + " INTEGER NOT NULL " + References.userReference + "," + Clients.Field.CHAT_ID.column() + " TEXT," + "UNIQUE (" + Clients.Field.USER_ID.column() + "," + Clients.Field.COACH_ID.column() + ") ON CONFLICT REPLACE)");
        // The OR removes the link whether the deleted user was the client or the coach in it.
        db.execSQL("CREATE TRIGGER user_clients_delete AFTER DELETE ON users BEGIN DELETE FROM clients  WHERE clients." + Clients.Field.USER_ID.column() + "=old." + Users.Field.ID.column() + " OR clients." + Clients.Field.COACH_ID.column() + "=old." + Users.Field.ID.column() + "; END;");
        // A user holds at most one row per goal type per date. Saving new progress for that day
        // replaces the earlier values rather than adding another row.
        db.execSQL("CREATE TABLE automated_goals (" + AutomatedGoals.Field._ID.column() + " INTEGER PRIMARY KEY AUTOINCREMENT," + AutomatedGoals.Field.USER_ID.column() + " INTEGER NOT NULL " + References.userReference + "," + AutomatedGoals.Field.GOAL_TYPE_ID.column() + " INTEGER DEFAULT 0," + AutomatedGoals.Field.DATE.column() + " INTEGER," + AutomatedGoals.Field.GOAL_VALUE.column() + " DOUBLE DEFAULT 0," + AutomatedGoals.Field.CURRENT_VALUE.column() + " DOUBLE DEFAULT 0," + AutomatedGoals.Field.CUMULATIVE_VALUE.column() + " DOUBLE DEFAULT 0," + AutomatedGoals.Field.PERCENT_COMPLETE.column() + " DOUBLE DEFAULT 0," + AutomatedGoals.Field.STATUS_ID.column() + " INTEGER DEFAULT 0," + AutomatedGoals.Field.STREAKING.column() + " INTEGER DEFAULT 0,UNIQUE (" + AutomatedGoals.Field.USER_ID.column() + "," + AutomatedGoals.Field.GOAL_TYPE_ID.column() + "," + AutomatedGoals.Field.DATE.column() + ") ON CONFLICT REPLACE)");
        // The key is (user_id, goal_name), not id. Two goals for one user with the same name keep
        // only the later one, even when their ids differ.
        db.execSQL("CREATE TABLE measurement_goals (" + MeasurementGoals.Field._ID.column() + " INTEGER PRIMARY KEY AUTOINCREMENT," + MeasurementGoals.Field.ID.column() + " INTEGER NOT NULL," + MeasurementGoals.Field.USER_ID.column() + " INTEGER NOT NULL " + References.userReference + "," + MeasurementGoals.Field.GOAL_NAME.column() + " TEXT," + MeasurementGoals.Field.TYPE_ID.column() + " INTEGER DEFAULT 0," + MeasurementGoals.Field.GOAL_DATE.column() + " TEXT," + MeasurementGoals.Field.GOAL_SET_DATE.column() + " TEXT," + MeasurementGoals.Field.UPDATE_DATE.column() + " TEXT," + MeasurementGoals.Field.GOAL_VALUE.column() + " DOUBLE DEFAULT 0," + MeasurementGoals.Field.STARTING_VALUE.column() + " DOUBLE DEFAULT 0," + MeasurementGoals.Field.CURRENT_VALUE.column() + " DOUBLE DEFAULT 0," + MeasurementGoals.Field.CURRENT_PERCENT_VALUE.column() + " DOUBLE DEFAULT 0,UNIQUE (" + MeasurementGoals.Field.USER_ID.column() + "," + MeasurementGoals.Field.GOAL_NAME.column() + ") ON CONFLICT REPLACE)");
        // The body names stats, which the next statement creates. The trigger runs only when a
        // user row is deleted, and by then onCreate has finished.
        db.execSQL("CREATE TRIGGER users_stats_delete AFTER DELETE ON users BEGIN DELETE FROM stats  WHERE stats." + UserStats.Field.USER_ID.column() + "=old." + Users.Field.ID.column() + "; END;");
        // One stats row per user: a later insert for the same user_id replaces the stored row.
        db.execSQL("CREATE TABLE stats (" + UserStats.Field._ID.column() + " INTEGER PRIMARY KEY AUTOINCREMENT," + UserStats.Field.USER_ID.column() + " INTEGER NOT NULL " + References.userReference + "," + UserStats.Field.LAST_FITNESS_DATE_AT.column() + " INTEGER,UNIQUE (" + UserStats.Field.USER_ID.column() + ") ON CONFLICT REPLACE)");
        // One retention-score row per user, so each new score overwrites the previous one instead
        // of building a history.
        db.execSQL("CREATE TABLE retention_scores (" + RetentionScores.Field._ID.column() + " INTEGER PRIMARY KEY AUTOINCREMENT," + RetentionScores.Field.USER_ID.column() + " INTEGER NOT NULL " + References.userReference + "," + RetentionScores.Field.SCORE.column() + " INTEGER DEFAULT 0," + RetentionScores.Field.USAGE_COUNT.column() + " INTEGER DEFAULT 0," + RetentionScores.Field.GROUP_TRAINING_COUNT.column() + " INTEGER DEFAULT 0," + RetentionScores.Field.PERSONAL_TRAINING_COUNT.column() + " INTEGER DEFAULT 0," + RetentionScores.Field.CLASS_COUNT.column() + " INTEGER DEFAULT 0," + RetentionScores.Field.CONSULTATION_COUNT.column() + " INTEGER DEFAULT 0," + RetentionScores.Field.FOLLOW_UP_COUNT.column() + " INTEGER DEFAULT 0," + RetentionScores.Field.AUTOMATED_COMMUNICATIONS_COUNT.column() + " INTEGER DEFAULT 0," + RetentionScores.Field.AUTOMATED_TRACKING_COUNT.column() + " INTEGER DEFAULT 0," + RetentionScores.Field.MANUAL_TRACKING_COUNT.column() + " INTEGER DEFAULT 0," + RetentionScores.Field.IS_VALID.column() + " BOOLEAN," + RetentionScores.Field.DATE.column() + " INTEGER," + RetentionScores.Field.TREND.column() + " TEXT,UNIQUE (" + UserStats.Field.USER_ID.column() + ") ON CONFLICT REPLACE)");
        db.execSQL("CREATE TRIGGER user_daily_goals_delete AFTER DELETE ON users BEGIN DELETE FROM automated_goals  WHERE automated_goals." + AutomatedGoals.Field.USER_ID.column() + "=old." + Users.Field.ID.column() + "; END;");
        db.execSQL("CREATE TRIGGER user_measurement_goals_delete AFTER DELETE ON users BEGIN DELETE FROM measurement_goals  WHERE measurement_goals." + MeasurementGoals.Field.USER_ID.column() + "=old." + Users.Field.ID.column() + "; END;");
        db.execSQL("CREATE TRIGGER user_retention_scores_delete AFTER DELETE ON users BEGIN DELETE FROM retention_scores  WHERE retention_scores." + RetentionScores.Field.USER_ID.column() + "=old." + Users.Field.ID.column() + "; END;");
        // Pending entries are grouped under a notification id. Writing the same id again replaces
        // the stored entries text.
        db.execSQL("CREATE TABLE notifications (" + PendingNotifications.Field._ID.column() + " INTEGER PRIMARY KEY AUTOINCREMENT," + PendingNotifications.Field.NOTIFICATION_ID.column() + " INTEGER NOT NULL," + PendingNotifications.Field.ENTRIES.column() + " TEXT,UNIQUE (" + PendingNotifications.Field.NOTIFICATION_ID.column() + ") ON CONFLICT REPLACE)");

    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // SQLite turns foreign-key enforcement off for each new connection, so it must be set on
        // every open. Read-only connections are skipped and therefore don't enforce it, which has
        // no effect since they can't write.
        if (!db.isReadOnly()) {
            db.execSQL("PRAGMA foreign_keys=ON;");
        }
    }

    /**
     * The version numbers are ignored: any upgrade, from any older version, drops every table and
     * trigger and starts from an empty schema. Because onOpen hasn't run yet, foreign keys are
     * still off here, so tables can be dropped in any order without tripping the references
     * between them.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // android_metadata is the locale table managed by the Android framework, and
        // sqlite_sequence is SQLite's internal AUTOINCREMENT counter table, which can't be
        // dropped, so both are kept.
        Cursor c = db.query("sqlite_master", new String[]{"name"}, "type='table' AND name!='android_metadata' AND name!='sqlite_sequence'", null, null, null, null);
        while (c.moveToNext())
            db.execSQL("DROP TABLE IF EXISTS " + c.getString(0));
        c.close();

        // Dropping a table also drops its triggers, so this pass removes any trigger still listed
        // after the first loop.
        c = db.query("sqlite_master", new String[]{"name"}, "type='trigger'", null, null, null, null);
        while (c.moveToNext())
            db.execSQL("DROP TRIGGER IF EXISTS " + c.getString(0));
        c.close();

        // SQLiteOpenHelper wraps onUpgrade in a transaction. If any drop or create statement
        // fails, the whole rebuild rolls back and the stored version stays unchanged.
        onCreate(db);
    }

}
