/*
 * Maps rows of the club_photos table to ClubPhoto builders. The constructor hands the table name
 * and every Field column to AnytimeContract, and createBuilder copies one row's columns into a new
 * builder.
 */
package com.quanebex.app.provider;

import com.quanebex.app.api.models.ClubPhoto;
import com.quanebex.app.sql.AliasCursor;

public class ClubPhotos extends AnytimeContract<ClubPhoto> {

  ClubPhotos() {
    super("club_photos", Field.values());
  }

  /**
   * Reads only the row the cursor is on and does not move it. ClubProfilesAggregated calls this
   * through its "cph" alias on a joined row.
   */
  @Override protected ClubPhoto.Builder createBuilder(AliasCursor cursor) {
    return new ClubPhoto.Builder()
        .setId(cursor.getInt(Field.ID.column()))
        .setClubProfileId(cursor.getInt(Field.CLUB_PROFILE_ID.column()))
        .setCategory(cursor.getString(Field.CATEGORY.column()))
        .setPhotoUrl(cursor.getString(Field.PHOTO_URL.column()))
        .setOriginalPhotoUrl(cursor.getString(Field.ORIGINAL_PHOTO_URL.column()))
        .setSmallPhotoUrl(cursor.getString(Field.SMALL_PHOTO_URL.column()))
        .setMediumPhotoUrl(cursor.getString(Field.MEDIUM_PHOTO_URL.column()))
        .setLargePhotoUrl(cursor.getString(Field.LARGE_PHOTO_URL.column()));
  }

  /**
   * _ID is the key that ClubProfilesAggregated tests for null and uses to add each photo once.
   * CLUB_ID is the column it joins to a profile's id.
   */
  public enum Field implements Column {
    _ID("_id"),
    ID("ID"),
    CLUB_ID("club_id"),
    CLUB_PROFILE_ID("clubProfileId"),
    PHOTO_URL("photoUrl"),
    CATEGORY("category"),
    ORIGINAL_PHOTO_URL("originalPhotoUrl"),
    SMALL_PHOTO_URL("smallPhotoUrl"),
    MEDIUM_PHOTO_URL("mediumPhotoUrl"),
    LARGE_PHOTO_URL("largePhotoUrl");

    String column;

    Field(String column) {
      this.column = column;
    }

    @Override public String column() {
      return column;
    }
  }
}
