/*
 * Maps one club_promotions row to a ClubPromotion builder. Text columns are read as strings, the
 * activate and deactivate times with getDateTime, and the hidden flag through hasPositiveInt. The
 * type fields are read too, and typeMaxAllowedPerClub goes in as a string.
 */
package com.quanebex.app.provider;

import com.quanebex.app.api.models.ClubPromotion;
import com.quanebex.app.sql.AliasCursor;

public class ClubPromotions extends AnytimeContract<ClubPromotion> {

  ClubPromotions() {
    super("club_promotions", Field.values());
  }

  @Override protected ClubPromotion.Builder createBuilder(AliasCursor cursor) {
    return new ClubPromotion.Builder()
        .setId(cursor.getInt(Field.ID.column()))
        .setClubProfileId(cursor.getInt(Field.CLUB_PROFILE_ID.column()))
        .setHidden(cursor.hasPositiveInt(Field.IS_HIDDEN.column()))
        .setCultureIsoCode(cursor.getString(Field.CULTURE_ISO_CODE.column()))
        .setTitle(cursor.getString(Field.TITLE.column()))
        .setMessage(cursor.getString(Field.MESSAGE.column()))
        .setLinkText(cursor.getString(Field.LINK_TEXT.column()))
        .setLinkUrl(cursor.getString(Field.LINK_URL.column()))
        .setActivateAt(cursor.getDateTime(Field.ACTIVATED_AT.column()))
        .setDeactivateAt(cursor.getDateTime(Field.DEACTIVATED_AT.column()))
        .setTypeId(cursor.getInt(Field.TYPE_ID.column()))
        .setTypeName(cursor.getString(Field.TYPE_NAME.column()))
        .setTypeMaxAllowedPerClub(cursor.getString(Field.TYPE_MAX_ALLOWED_PER_CLUB.column()));
  }

  public enum Field implements Column {
    /**
     * Null in a joined row when the profile has no promotion. ClubProfilesAggregated skips such
     * rows and uses this value to add each promotion once.
     */
    _ID("_id"),
    ID("ID"),
    /**
     * Join key for ClubProfilesAggregated, which matches cpr.club_id to the profile's id;
     * createBuilder does not read it.
     */
    CLUB_ID("club_id"),
    CLUB_PROFILE_ID("clubProfileId"),
    ACTIVATED_AT("activateAt"),
    DEACTIVATED_AT("deactivateAt"),
    IS_HIDDEN("isHidden"),
    TITLE("title"),
    MESSAGE("message"),
    CULTURE_ISO_CODE("cultureIsoCode"),
    LINK_URL("linkUrl"),
    LINK_TEXT("linkText"),
    TYPE_ID("typeId"),
    TYPE_NAME("typeName"),
    TYPE_MAX_ALLOWED_PER_CLUB("typeMaxAllowedPerClub");

    String column;

    Field(String column) {
      this.column = column;
    }

    @Override public String column() {
      return column;
    }
  }
}
