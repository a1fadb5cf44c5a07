/*
 * Converts Membership models to and from rows of the memberships table on top of AnytimeContract,
 * which is given the table name and the Field columns. createBuilder reads one row into a
 * Membership.Builder, and toContentValues writes a model back using the same columns except _ID.
 * When a column is added, both methods must be changed together. Boolean flags, the birth date,
 * the last-visit timestamp and the member type each use a matching conversion on read and on
 * write. queryByMembershipId finds the row that a user's membershipId refers to.
 */
package com.quanebex.app.provider;

import android.content.ContentValues;

import com.quanebex.app.api.models.Membership;
import com.quanebex.app.api.models.User;
import com.quanebex.app.sql.AliasCursor;
import com.quanebex.app.sql.ContentValuesBuilder;
import com.quanebex.app.sql.Query;

public class Memberships extends AnytimeContract<Membership> {

    /**
     * Column names of the memberships table. ID holds the membership id that UserAccounts joins to
     * the users table's membership id column. CLUB_ID is the value it joins to the clubs id, so
     * renaming either column also changes that join text.
     */
    public enum Field implements Column {
        _ID("_id"),
        ID("id"),
        FIRST_NAME("first_name"),
        LAST_NAME("last_name"),
        EMAIL("email"),
        IS_ACTIVE("is_active"),
        CLUB_ID("club_id"),
        ADDRESS1("address1"),
        ADDRESS2("address2"),
        AGREEMENT_COLOR("agreement_color"),
        AGREEMENT_STATUS("agreement_status"),
        CITY("city"),
        COUNTRY("country"),
        DATE_OF_BIRTH("date_of_birth"),
        EMERGENCY_CONTACT("emergency_contact"),
        EMERGENCY_PHONE("emergency_phone"),
        EMPLOYER("employer"),
        GUID("guid"),
        HOME_PHONE("home_phone"),
        IS_PRIMARY("is_primary"),
        KEYFOB("keyfob"),
        LAST_VISIT("last_visit"),
        MOBILE_PHONE("mobile_phone"),
        OCCUPATION("occupation"),
        STATE("state"),
        TYPE("type"),
        WORK_PHONE("work_phone"),
        WORK_PHONE_EXT("work_phone_ext"),
        ZIP("zip")
        ;

        String column;

        Field(String column) {
            this.column = column;
        }

        public String column() {
            return column;
        }

    }

    /**
     * Package-private. Field.values() gives the base class every column, and UserAccounts
     * registers the same array for its m alias.
     */
    Memberships() {
        super("memberships", Field.values());
    }

    /**
     * Reads the current row by column name. UserAccounts calls this on a cursor wrapped with the m
     * alias, so here it reads only the membership part of a joined row.
     */
    @Override
    protected Membership.Builder createBuilder(AliasCursor cursor) {
        return new Membership.Builder()
                .setId(cursor.getInt(Memberships.Field.ID.column()))
                .setClubId(cursor.getString(Memberships.Field.CLUB_ID.column()))
                .setFirstName(cursor.getString(Memberships.Field.FIRST_NAME.column()))
                .setLastName(cursor.getString(Memberships.Field.LAST_NAME.column()))
                .setEmail(cursor.getString(Memberships.Field.EMAIL.column()))
                .setActive(cursor.hasPositiveInt(Memberships.Field.IS_ACTIVE.column()))
                .setAddress1(cursor.getString(Memberships.Field.ADDRESS1.column()))
                .setAddress2(cursor.getString(Memberships.Field.ADDRESS2.column()))
                .setAgreementColor(cursor.getString(Memberships.Field.AGREEMENT_COLOR.column()))
                .setAgreementStatusMessage(cursor.getString(Memberships.Field.AGREEMENT_STATUS.column()))
                .setCity(cursor.getString(Memberships.Field.CITY.column()))
                .setCountry(cursor.getString(Memberships.Field.COUNTRY.column()))
                .setDateOfBirth(cursor.getLocalDate(Memberships.Field.DATE_OF_BIRTH.column()))
                .setEmergencyContact(cursor.getString(Memberships.Field.EMERGENCY_CONTACT.column()))
                .setEmergencyPhone(cursor.getString(Memberships.Field.EMERGENCY_PHONE.column()))
                .setEmployer(cursor.getString(Memberships.Field.EMPLOYER.column()))
                .setGuid(cursor.getString(Memberships.Field.GUID.column()))
                .setHomePhone(cursor.getString(Memberships.Field.HOME_PHONE.column()))
                .setPrimary(cursor.hasPositiveInt(Memberships.Field.IS_PRIMARY.column()))
                .setKeyfob(cursor.getString(Memberships.Field.KEYFOB.column()))
                .setLastVisit(cursor.getDateTime(Memberships.Field.LAST_VISIT.column()))
                .setMobilePhone(cursor.getString(Memberships.Field.MOBILE_PHONE.column()))
                .setOccupation(cursor.getString(Memberships.Field.OCCUPATION.column()))
                .setState(cursor.getString(Memberships.Field.STATE.column()))
                .setType(Membership.MemberType.get(cursor.getInt(Memberships.Field.TYPE.column())))
                .setWorkPhone(cursor.getString(Memberships.Field.WORK_PHONE.column()))
                .setWorkPhoneExt(cursor.getString(Memberships.Field.WORK_PHONE_EXT.column()))
                .setZip(cursor.getString(Memberships.Field.ZIP.column()));
    }

    /**
     * Builds the values for one row. Plain string fields pass through unchanged, and every
     * converted column uses the write-side counterpart of the reader in createBuilder.
     */
    public ContentValues toContentValues(Membership membership) {
        return new ContentValuesBuilder()
                .putInteger(Memberships.Field.ID.column(), membership.id)
                .putString(Memberships.Field.CLUB_ID.column(), membership.clubId)
                .putString(Memberships.Field.FIRST_NAME.column(), membership.firstName)
                .putString(Memberships.Field.LAST_NAME.column(), membership.lastName)
                .putString(Memberships.Field.EMAIL.column(), membership.email)
                .putBoolean(Memberships.Field.IS_ACTIVE.column(), membership.isActive)
                .putString(Memberships.Field.ADDRESS1.column(), membership.address1)
                .putString(Memberships.Field.ADDRESS2.column(), membership.address2)
                .putString(Memberships.Field.AGREEMENT_COLOR.column(), membership.agreementColor)
                .putString(Memberships.Field.AGREEMENT_STATUS.column(), membership.agreementStatusMessage)
                .putString(Memberships.Field.CITY.column(), membership.city)
                .putString(Memberships.Field.COUNTRY.column(), membership.country)
                .putLocalDate(Memberships.Field.DATE_OF_BIRTH.column(), membership.dateOfBirth)
                .putString(Memberships.Field.EMERGENCY_CONTACT.column(), membership.emergencyContact)
                .putString(Memberships.Field.EMERGENCY_PHONE.column(), membership.emergencyPhone)
                .putString(Memberships.Field.EMPLOYER.column(), membership.employer)
                .putString(Memberships.Field.GUID.column(), membership.guid)
                .putString(Memberships.Field.HOME_PHONE.column(), membership.homePhone)
                .putBoolean(Memberships.Field.IS_PRIMARY.column(), membership.isPrimary)
                .putString(Memberships.Field.KEYFOB.column(), membership.keyfob)
                .putDateTime(Memberships.Field.LAST_VISIT.column(), membership.lastVisit)
                .putString(Memberships.Field.MOBILE_PHONE.column(), membership.mobilePhone)
                .putString(Memberships.Field.OCCUPATION.column(), membership.occupation)
                .putString(Memberships.Field.STATE.column(), membership.state)
                .putInteger(Memberships.Field.TYPE.column(), (membership.type == null ? Membership.MemberType.UNDEFINED : membership.type).id)
                .putString(Memberships.Field.WORK_PHONE.column(), membership.workPhone)
                .putString(Memberships.Field.WORK_PHONE_EXT.column(), membership.workPhoneExt)
                .putString(Memberships.Field.ZIP.column(), membership.zip)
                .build();
    }

    /**
     * Takes a User but selects on the memberships id column using user.membershipId. It returns
     * the membership that user points to, or no rows if none has that id. user must be non-null.
     */
    public Query queryByMembershipId(User user) {
        return new Query(getBaseUri(), getProjection(),
                Field.ID.column() + "=?",
                new String[]{String.valueOf(user.membershipId)},
                null);
    }
}
