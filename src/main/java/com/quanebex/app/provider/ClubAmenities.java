/*
 * Maps rows of the club_amenities table to ClubAmenity models for reading; this contract has no
 * helpers for building writes.
 */
package com.quanebex.app.provider;

import com.quanebex.app.api.models.ClubAmenity;
import com.quanebex.app.sql.AliasCursor;

public class ClubAmenities extends AnytimeContract<ClubAmenity> {
    ClubAmenities() {
        super("club_amenities", Field.values());
    }

    @Override
    protected ClubAmenity.Builder createBuilder(AliasCursor cursor) {
        // Reads the row at the cursor's position. The ID column, not _id, supplies the id, and
        // neither _id nor club_id reaches the model.
        return new ClubAmenity.Builder()
                .setId(cursor.getInt(Field.ID.column()))
                .setCustom(cursor.hasPositiveInt(Field.IS_CUSTOM.column()))
                .setCategoryId(cursor.getInt(Field.CATEGORY_ID.column()))
                .setCategoryName(cursor.getString(Field.CATEGORY_NAME.column()))
                .setCultureIsoCode(cursor.getString(Field.CULTURE_ISO_CODE.column()))
                .setName(cursor.getString(Field.NAME.column()));
    }

    /**
     * Constant order is the projection order, since the constructor passes Field.values().
     */
    public  enum Field implements Column {
        _ID("_id"),
        ID("ID"),
        CLUB_ID("club_id"),
        IS_CUSTOM("isCustom"),
        CATEGORY_ID("categoryId"),
        CATEGORY_NAME("categoryName"),
        CULTURE_ISO_CODE("cultureIsoCode"),
        NAME("name"),
        ;

        String column;

        Field(String column) {
            this.column = column;
        }

        @Override
        public String column() {
            return column;
        }
    }
}
