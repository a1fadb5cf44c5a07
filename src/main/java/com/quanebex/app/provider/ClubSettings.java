/*
 * Writes and reads a club's settings in the settings table. toContentValues flattens a Settings
 * into column values for an insert, and createBuilder reads a row back into a Settings builder.
 * Both use the same Field columns, so a column added to one must be added to the other for values
 * to round-trip. Flags are written with putBoolean and read back with hasPositiveInt, and the
 * feature columns are plain strings.
 */
package com.quanebex.app.provider;

import android.content.ContentValues;

import com.quanebex.app.api.models.Club;
import com.quanebex.app.api.models.Settings;
import com.quanebex.app.sql.AliasCursor;
import com.quanebex.app.sql.ContentValuesBuilder;

public class ClubSettings extends AnytimeContract<Settings> {

  ClubSettings() {
    super("settings", Field.values());
  }

  /**
   * Fills every Settings field that toContentValues writes except the club, so a loaded Settings
   * has no club set; club_id and _id are left unread.
   */
  @Override protected Settings.Builder createBuilder(AliasCursor cursor) {
    return new Settings.Builder()
        .setTrialPassSource(cursor.getString(Field.TRIAL_PASS_SOURCE.column()))
        .setTrialPassUrl(cursor.getString(Field.TRIAL_PASS_URL.column()))
        .setAppointmentsSupported(cursor.hasPositiveInt(Field.APPOINTMENTS_SUPPORTED.column()))
        .setTanningSupported(cursor.hasPositiveInt(Field.TANNING_SUPPORTED.column()))
        .setClubHubSupported(cursor.hasPositiveInt(Field.CLUB_HUB_SUPPORTED.column()))
        .setPersonalInfoSource(cursor.getString(Field.PERSONAL_INFO_SOURCE.column()))
        .setPersonalInfoUrl(cursor.getString(Field.PERSONAL_INFO_URL.column()))
        .setBillingInfoSource(cursor.getString(Field.BILLING_INFO_SOURCE.column()))
        .setBillingInfoUrl(cursor.getString(Field.BILLING_INFO_URL.column()))
        .setPersonalTrainingSource(cursor.getString(Field.PERSONAL_TRAINING_SOURCE.column()))
        .setPersonalTrainingUrl(cursor.getString(Field.PERSONAL_TRAINING_URL.column()))
        .setMyAnytimeUrl(cursor.getString(Field.MY_ANYTIME_URL.column()))
        .setMmfSource(cursor.getString(Field.MMF_SOURCE.column()))
        .setMmfUrl(cursor.getString(Field.MMF_URL.column()))
        .setMfpSupported(cursor.hasPositiveInt(Field.MFP_SUPPORTED.column()))
        .setCoachHelpUrl(cursor.getString(Field.COACH_HELP_URL.column()))
        .setHelpUrl(cursor.getString(Field.HELP_URL.column()))
        .setCoachHealthFeedFeature(cursor.getString(Field.FEATURE_COACH_HEALTH_FEED.column()))
        .setCoachCoachFeature(cursor.getString(Field.FEATURE_COACH_COACH.column()))
        .setCoachGoalsFeature(cursor.getString(Field.FEATURE_COACH_GOALS.column()))
        .setCoachWorkoutsFeature(cursor.getString(Field.FEATURE_COACH_WORKOUTS.column()))
        .setCoachNotificationsFeature(cursor.getString(Field.FEATURE_COACH_NOTIFICATIONS.column()))
        .setMemberHealthFeedFeature(cursor.getString(Field.FEATURE_MEMBER_HEALTH_FEED.column()))
        .setMemberCoachFeature(cursor.getString(Field.FEATURE_MEMBER_COACH.column()))
        .setMemberGoalsFeature(cursor.getString(Field.FEATURE_MEMBER_GOALS.column()))
        .setMemberWorkoutsFeature(cursor.getString(Field.FEATURE_MEMBER_WORKOUTS.column()))
        .setMemberNotificationsFeature(cursor.getString(Field.FEATURE_MEMBER_NOTIFICATIONS.column()));
  }

  /**
   * Clubs.buildSyncOperations calls this and then overwrites club_id with the owning club's id, so
   * on that path the value taken from settings.club is replaced.
   */
  public ContentValues toContentValues(Settings settings) {
    // settings.club may be null; club_id is then written as null instead of throwing.
    Club club = settings.club;
    // Each value goes under the Field's stored column string, such as "trialPassSource", not under
    // the enum constant's name.
    return new ContentValuesBuilder()
        .putString(Field.CLUB_ID.column, club == null ? null : club.id)
        .putString(Field.TRIAL_PASS_SOURCE.column, settings.trialPassSource)
        .putString(Field.TRIAL_PASS_URL.column, settings.trialPassUrl)
        .putBoolean(Field.APPOINTMENTS_SUPPORTED.column, settings.appointmentsSupported)
        .putBoolean(Field.TANNING_SUPPORTED.column, settings.tanningSupported)
        .putBoolean(Field.CLUB_HUB_SUPPORTED.column, settings.clubHubSupported)
        .putString(Field.PERSONAL_INFO_SOURCE.column, settings.personalInfoSource)
        .putString(Field.PERSONAL_INFO_URL.column, settings.personalInfoUrl)
        .putString(Field.BILLING_INFO_SOURCE.column, settings.billingInfoSource)
        .putString(Field.BILLING_INFO_URL.column, settings.billingInfoUrl)
        .putString(Field.PERSONAL_TRAINING_SOURCE.column, settings.personalTrainingSource)
        .putString(Field.PERSONAL_TRAINING_URL.column, settings.personalTrainingUrl)
        .putString(Field.MY_ANYTIME_URL.column, settings.myAnytimeUrl)
        .putString(Field.MMF_SOURCE.column, settings.mmfSource)
        .putString(Field.MMF_URL.column, settings.mmfUrl)
        .putBoolean(Field.MFP_SUPPORTED.column, settings.mfpSupported)
        .putString(Field.COACH_HELP_URL.column, settings.coachHelpUrl)
        .putString(Field.HELP_URL.column, settings.helpUrl)
        .putString(Field.FEATURE_COACH_HEALTH_FEED.column, settings.coachHealthFeedFeature)
        .putString(Field.FEATURE_COACH_COACH.column, settings.coachCoachFeature)
        .putString(Field.FEATURE_COACH_GOALS.column, settings.coachGoalsFeature)
        .putString(Field.FEATURE_COACH_WORKOUTS.column, settings.coachWorkoutsFeature)
        .putString(Field.FEATURE_COACH_NOTIFICATIONS.column, settings.coachNotificationsFeature)
        .putString(Field.FEATURE_MEMBER_HEALTH_FEED.column, settings.memberHealthFeedFeature)
        .putString(Field.FEATURE_MEMBER_COACH.column, settings.memberCoachFeature)
        .putString(Field.FEATURE_MEMBER_GOALS.column, settings.memberGoalsFeature)
        .putString(Field.FEATURE_MEMBER_WORKOUTS.column, settings.memberWorkoutsFeature)
        .putString(Field.FEATURE_MEMBER_NOTIFICATIONS.column, settings.memberNotificationsFeature)
        .build();
  }

  /**
   * Column names passed in this order to AnytimeContract as the table's columns. The feature
   * columns use snake_case names such as "feature_coach_goals", while most of the others are
   * camelCase.
   */
  public enum Field implements Column {
    _ID("_id"),
    /**
     * Written from settings.club, or overridden with the club's id by Clubs; createBuilder does
     * not read it.
     */
    CLUB_ID("club_id"),
    TRIAL_PASS_SOURCE("trialPassSource"),
    TRIAL_PASS_URL("trialPassUrl"),
    /**
     * Flag columns, like TANNING_SUPPORTED, CLUB_HUB_SUPPORTED and MFP_SUPPORTED, are written
     * through putBoolean and read back through hasPositiveInt.
     */
    APPOINTMENTS_SUPPORTED("appointmentsSupported"),
    TANNING_SUPPORTED("tanningSupported"),
    CLUB_HUB_SUPPORTED("clubHubSupported"),
    PERSONAL_INFO_SOURCE("personalInfoSource"),
    PERSONAL_INFO_URL("personalInfoUrl"),
    BILLING_INFO_SOURCE("billingInfoSource"),
    BILLING_INFO_URL("billingInfoUrl"),
    PERSONAL_TRAINING_SOURCE("personalTrainingSource"),
    PERSONAL_TRAINING_URL("personalTrainingUrl"),
    MY_ANYTIME_URL("myAnytimeUrl"),
    MMF_SOURCE("mmfSource"),
    MMF_URL("mmfUrl"),
    MFP_SUPPORTED("mfpSupported"),
    COACH_HELP_URL("coachHelpUrl"),
    HELP_URL("helpUrl"),
    /**
     * Feature columns hold strings, read and written unchanged. Coach and member each have five:
     * health feed, coach, goals, workouts and notifications.
     */
    FEATURE_COACH_HEALTH_FEED("feature_coach_health_feed"),
    FEATURE_COACH_COACH("feature_coach_coach"),
    FEATURE_COACH_GOALS("feature_coach_goals"),
    FEATURE_COACH_WORKOUTS("feature_coach_workouts"),
    FEATURE_COACH_NOTIFICATIONS("feature_coach_notifications"),
    FEATURE_MEMBER_HEALTH_FEED("feature_member_health_feed"),
    FEATURE_MEMBER_COACH("feature_member_coach"),
    FEATURE_MEMBER_GOALS("feature_member_goals"),
    FEATURE_MEMBER_WORKOUTS("feature_member_workouts"),
    FEATURE_MEMBER_NOTIFICATIONS("feature_member_notifications");

    /**
     * Set once by the constructor. toContentValues reads this field directly, and column() returns
     * the same string.
     */
    String column;

    Field(String column) {
      this.column = column;
    }

    @Override public String column() {
      return column;
    }
  }
}
