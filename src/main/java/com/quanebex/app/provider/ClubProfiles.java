/*
 * Maps one club_profiles row to a ClubProfile builder with its own scalar fields only. Amenities,
 * photos, promotions and links are added by ClubProfilesAggregated, which calls createBuilder
 * first through the "p" alias.
 */
package com.quanebex.app.provider;

import com.quanebex.app.api.models.ClubProfile;
import com.quanebex.app.sql.AliasCursor;

public class ClubProfiles extends AnytimeContract<ClubProfile> {

  ClubProfiles() {
    super("club_profiles", Field.values());
  }

  @Override protected ClubProfile.Builder createBuilder(AliasCursor cursor) {
    return new ClubProfile.Builder()
        .setAfNumber(cursor.getString(Field.AF_NUMBER.column()))
        .setAbout(cursor.getString(Field.ABOUT.column()))
        .setStaffedHoursMessage(cursor.getString(Field.STAFFED_HOURS_MESSAGE.column()))
        .setStaffedHoursMessageOn(cursor.hasPositiveInt(Field.IS_STAFFED_HOURS_MESSAGE_ON.column()))
        .setStartingMembershipCostDollars(cursor.getDouble(Field.MEMBERSHIP_COST.column()))
        .setDaysPassLength(cursor.getInt(Field.DAYS_PASS_LENGTH.column()));
  }

  public enum Field implements Column {
    _ID("_id"),
    /**
     * The profile key is stored as "id", not "club_id" like the child tables, so joins compare
     * each child's club_id with p.id.
     */
    CLUB_ID("id"),
    AF_NUMBER("afNumber"),
    ABOUT("about"),
    STAFFED_HOURS_MESSAGE("staffedHoursMessage"),
    IS_STAFFED_HOURS_MESSAGE_ON("isStaffedHoursMessageOn"),
    MEMBERSHIP_COST("startingMembershipCostDollars"),
    DAYS_PASS_LENGTH("nDayPassLength");

    String column;

    Field(String column) {
      this.column = column;
    }

    @Override public String column() {
      return column;
    }
  }
}
