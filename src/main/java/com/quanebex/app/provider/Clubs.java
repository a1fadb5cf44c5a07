/*
 * Stores clubs in the clubs table and builds the work needed to save a club with its staff and
 * settings. buildSyncOperations turns one Club into an ordered list of inserts: the club row from
 * toContentValues, then one staff row per member and one settings row, each stamped with the
 * club's id. createBuilder reads a clubs row back into a Club builder. queryActiveByState builds a
 * name-sorted Query for clubs in a given state whose status is presale or active.
 */
package com.quanebex.app.provider;

import android.content.ContentProviderOperation;
import android.content.ContentValues;

import com.quanebex.app.api.models.Club;
import com.quanebex.app.api.models.StaffMember;
import com.quanebex.app.sql.AliasCursor;
import com.quanebex.app.sql.ContentValuesBuilder;
import com.quanebex.app.sql.Query;
import com.quanebex.app.utils.SelectionBuilder;

import java.util.ArrayList;
import java.util.List;

public class Clubs extends AnytimeContract<Club> {

  Clubs() {
    super("clubs", Field.values());
  }

  /**
   * Returns the operations without applying them, with the club insert first. A null staff list or
   * null settings just leaves those inserts out, so a club with neither gives a one-operation
   * list.
   */
  public ArrayList<ContentProviderOperation> buildSyncOperations(Club club) {
    ArrayList<ContentProviderOperation> operations = new ArrayList<>();

    operations.add(ContentProviderOperation.newInsert(AnytimeContract.CLUBS.getBaseUri())
        .withValues(AnytimeContract.CLUBS.toContentValues(club))
        .build());

    List<StaffMember> staffMembers = club.staffMembers;
    if (staffMembers != null) {
      for (StaffMember member : staffMembers) {
        // withValue after withValues replaces any club_id from the member's values with club.id,
        // so each staff row points at this club.
        operations.add(ContentProviderOperation.newInsert(AnytimeContract.STAFF_MEMBERS.getBaseUri())
            .withValues(AnytimeContract.STAFF_MEMBERS.toContentValues(member))
            .withValue(StaffMembers.Field.CLUB_ID.column, club.id)
            .build());
      }
    }

    if (club.settings != null) {
      // Same override as for the staff rows: club_id comes from club.id even when settings.club is
      // null.
      operations.add(ContentProviderOperation.newInsert(AnytimeContract.CLUB_SETTINGS.getBaseUri())
          .withValues(AnytimeContract.CLUB_SETTINGS.toContentValues(club.settings))
          .withValue(ClubSettings.Field.CLUB_ID.column, club.id)
          .build());
    }

    return operations;
  }

  /**
   * The stored status int is turned back into a ClubStatus through ClubStatus.get, and the
   * hide-in-maps flag is read through hasPositiveInt.
   */
  @Override protected Club.Builder createBuilder(AliasCursor cursor) {
    return new Club.Builder()
        .setId(cursor.getString(Field.ID.column()))
        .setAfNumber(cursor.getString(Field.AF_NUMBER.column()))
        .setGuid(cursor.getString(Field.GUID.column()))
        .setAddress1(cursor.getString(Field.ADDRESS1.column()))
        .setAddress2(cursor.getString(Field.ADDRESS2.column()))
        .setBillingNumber(cursor.getString(Field.BILLING_NUMBER.column()))
        .setCity(cursor.getString(Field.CITY.column()))
        .setCountry(cursor.getString(Field.COUNTRY.column()))
        .setEmail(cursor.getString(Field.EMAIL.column()))
        .setHideInMaps(cursor.hasPositiveInt(Field.HIDE_IN_MAPS.column()))
        .setFacebookLink(cursor.getString(Field.FACEBOOK_LINK.column()))
        .setLatitude(cursor.getDouble(Field.LATITUDE.column()))
        .setLongitude(cursor.getDouble(Field.LONGITUDE.column()))
        .setName(cursor.getString(Field.NAME.column()))
        .setPhone(cursor.getString(Field.PHONE.column()))
        .setState(cursor.getString(Field.STATE.column()))
        .setStatus(Club.ClubStatus.get(cursor.getInt(Field.STATUS.column())))
        .setUrl(cursor.getString(Field.URL.column()))
        .setZip(cursor.getString(Field.ZIP.column()))
        .setTimeZoneId(cursor.getString(Field.TIME_ZONE.column()));
  }

  public Query queryActiveByState(String stateCode) {
    // Status codes and the state are bound as string arguments through String.valueOf. A null
    // stateCode becomes the text "null", so it matches only a state stored as that text.
    SelectionBuilder selection = new SelectionBuilder()
        .where(
            Field.STATUS.column() + " = ? OR " + Field.STATUS.column() + " = ?",
            String.valueOf(Club.ClubStatus.PRESALE.code),
            String.valueOf(Club.ClubStatus.ACTIVE.code))
        .where(Field.STATE.column + " = ?", String.valueOf(stateCode));

    // Uses the full projection on the base URI and orders rows by name ascending.
    return new Query(getBaseUri(), getProjection(), selection.getSelection(),
        selection.getSelectionArgs(), Field.NAME.column() + " ASC");
  }

  /**
   * hideInMaps is stored as 1 or 0 and status as its numeric code, so club.status must be set
   * before this is called.
   */
  public ContentValues toContentValues(Club club) {
    return new ContentValuesBuilder()
        .putString(Field.ID.column, club.id)
        .putString(Field.AF_NUMBER.column, club.afNumber)
        .putString(Field.GUID.column, club.guid)
        .putString(Field.ADDRESS1.column, club.address1)
        .putString(Field.ADDRESS2.column, club.address2)
        .putString(Field.BILLING_NUMBER.column, club.billingNumber)
        .putString(Field.CITY.column, club.city)
        .putString(Field.COUNTRY.column, club.country)
        .putString(Field.EMAIL.column, club.email)
        .putInteger(Field.HIDE_IN_MAPS.column, club.hideInMaps ? 1 : 0)
        .putString(Field.FACEBOOK_LINK.column, club.facebookLink)
        .putDouble(Field.LATITUDE.column, club.latitude)
        .putDouble(Field.LONGITUDE.column, club.longitude)
        .putString(Field.NAME.column, club.name)
        .putString(Field.PHONE.column, club.phone)
        .putString(Field.STATE.column, club.state)
        .putInteger(Field.STATUS.column, club.status.code)
        .putString(Field.URL.column, club.url)
        .putString(Field.ZIP.column, club.zip)
        .putString(Field.TIME_ZONE.column, club.timeZoneId)
        .build();
  }

  public enum Field implements Column {
    _ID("_id"),
    ID("id"),
    AF_NUMBER("afNumber"),
    GUID("guid"),
    ADDRESS1("address1"),
    ADDRESS2("address2"),
    BILLING_NUMBER("billing_number"),
    CITY("city"),
    COUNTRY("country"),
    EMAIL("email"),
    FREE_PASS_URL("free_pass_url"),
    HIDE_IN_MAPS("hide_in_maps"),
    FACEBOOK_LINK("facebook_link"),
    LATITUDE("latitude"),
    LONGITUDE("longitude"),
    NAME("name"),
    PHONE("phone"),
    STATE("state"),
    STATUS("status"),
    URL("url"),
    ZIP("zip"),
    TIME_ZONE("time_zone");

    String column;

    Field(String column) {
      this.column = column;
    }

    @Override public String column() {
      return column;
    }
  }
}
