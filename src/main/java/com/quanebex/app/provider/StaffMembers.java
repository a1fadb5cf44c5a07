/*
 * Maps StaffMember models to rows of the staff_members table through AnytimeContract.
 * createBuilder reads name, bio, photo URL and type, and toContentValues writes those fields plus
 * the id of the owning club.
 */
package com.quanebex.app.provider;

import android.content.ContentValues;

import com.quanebex.app.api.models.Club;
import com.quanebex.app.api.models.StaffMember;
import com.quanebex.app.sql.AliasCursor;
import com.quanebex.app.sql.ContentValuesBuilder;

public class StaffMembers extends AnytimeContract<StaffMember> {

    public enum Field implements Column {
        _ID("_id"),
        CLUB_ID("club_id"),
        NAME("name"),
        BIO("bio"),
        PHOTO_URL("photo_url"),
        TYPE("type")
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
     * Package-private. It gives the base class the table name and every Field column.
     */
    StaffMembers() {
        super("staff_members", Field.values());
    }

    @Override
    protected StaffMember.Builder createBuilder(AliasCursor cursor) {
        return new StaffMember.Builder()
                .setName(cursor.getString(StaffMembers.Field.NAME.column()))
                .setBio(cursor.getString(StaffMembers.Field.BIO.column()))
                .setPhotoUrl(cursor.getString(StaffMembers.Field.PHOTO_URL.column()))
                .setType(cursor.getString(StaffMembers.Field.TYPE.column()));
    }

    /**
     * The club id comes from the attached Club model. A staff member with no club is written with
     * a null club_id rather than dereferencing club.id.
     */
    public ContentValues toContentValues(StaffMember model) {
        final Club club = model.club;
        return new ContentValuesBuilder()
                .putString(Field.CLUB_ID.column(), club != null ? club.id : null)
                .putString(Field.NAME.column(), model.name)
                .putString(Field.BIO.column(), model.bio)
                .putString(Field.PHOTO_URL.column(), model.photoUrl)
                .putString(Field.TYPE.column(), model.type)
                .build();
    }

}
