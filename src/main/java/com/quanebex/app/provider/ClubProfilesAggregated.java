/*
 * Loads club profiles together with their amenities, photos, promotions and links from one query
 * that LEFT JOINs four child tables to club_profiles. The alias map tells AnytimeContract which
 * Field set belongs to which table alias. createBuilder reads the profile through "p", then walks
 * that profile's joined rows once per child alias, starting each walk at the same first row. A
 * single HashSet of alias-prefixed _id keys, shared by the four walks, drops the copies that the
 * join's cross product repeats.
 */
package com.quanebex.app.provider;

import com.quanebex.app.api.models.ClubProfile;
import com.quanebex.app.sql.AliasCursor;

import java.util.HashMap;
import java.util.HashSet;

public class ClubProfilesAggregated extends AnytimeContract<ClubProfile>{

    ClubProfilesAggregated(){
        // Each join matches the child's club_id column to p.id, for example cph.club_id=p.id. A
        // profile with no children of one kind still yields rows, with nulls in that alias's
        // columns.
        super("club_profiles p LEFT JOIN club_amenities ca on ca." + ClubAmenities.Field.CLUB_ID.column() + "=p." + ClubProfiles.Field.CLUB_ID.column()
                + " LEFT JOIN club_photos cph on cph." + ClubPhotos.Field.CLUB_ID.column() + "=p." + ClubProfiles.Field.CLUB_ID.column()
                + " LEFT JOIN club_promotions cpr on cpr." + ClubPromotions.Field.CLUB_ID.column() + "=p." + ClubProfiles.Field.CLUB_ID.column()
                + " LEFT JOIN club_links cli on cli." + ClubLinks.Field.CLUB_ID.column() + "=p." + ClubProfiles.Field.CLUB_ID.column(),
                "p", new HashMap<String, Column[]>() {{
                        // Keys must equal the aliases used in the FROM string above and in
                        // createBuilder.
                        put("p", ClubProfiles.Field.values());
                        put("ca", ClubAmenities.Field.values());
                        put("cph", ClubPhotos.Field.values());
                        put("cpr", ClubPromotions.Field.values());
                        put("cli", ClubLinks.Field.values());
                }}
        );
    }

    @Override
    protected ClubProfile.Builder createBuilder(AliasCursor cursor) {
        AliasCursor profileCursor = new AliasCursor(cursor.getWrappedCursor(), "p");
        ClubProfile.Builder profileBuilder = CLUB_PROFILES.createBuilder(profileCursor);
        // The join gives a profile's rows one after another. Each loop walks them from the current
        // row, its first, and adds a child at the first row that holds it; a LEFT JOIN's null
        // child is skipped.
        String clubId = profileCursor.getString(ClubProfiles.Field.CLUB_ID.column());
        // Saved so that every child loop below can restart from the same row.
        int firstRow = cursor.getPosition();
        HashSet<String> added = new HashSet<>();

        AliasCursor amsCursor = new AliasCursor(cursor.getWrappedCursor(), "ca");
        amsCursor.moveToPosition(firstRow);
        do{
            // A profile with 2 amenities and 3 photos gives 6 rows, so each amenity shows up 3
            // times and each photo twice; only the first row holding a child adds it.
            if (isNewChild(amsCursor, "ca", added))
                profileBuilder.addAmenity(CLUB_AMENITIES.createBuilder(amsCursor).build());
        }while(amsCursor.moveToNext() && clubId.equals(profileCursor.getString(ClubProfiles.Field.CLUB_ID.column())));

        AliasCursor photosCursor = new AliasCursor(cursor.getWrappedCursor(), "cph");
        photosCursor.moveToPosition(firstRow);
        do{
            if (isNewChild(photosCursor, "cph", added))
                profileBuilder.addPhoto(CLUB_PHOTOS.createBuilder(photosCursor).build());
        }while (photosCursor.moveToNext() && clubId.equals(profileCursor.getString(ClubProfiles.Field.CLUB_ID.column())));

        AliasCursor clubPromotionCursor = new AliasCursor(cursor.getWrappedCursor(), "cpr");
        clubPromotionCursor.moveToPosition(firstRow);
        do {
            if (isNewChild(clubPromotionCursor, "cpr", added))
                profileBuilder.addPromotion(CLUB_PROMOTIONS.createBuilder(clubPromotionCursor).build());
        } while(clubPromotionCursor.moveToNext() && clubId.equals(profileCursor.getString(ClubProfiles.Field.CLUB_ID.column())));

        AliasCursor clubLinksCursor = new AliasCursor(cursor.getWrappedCursor(),"cli");
        clubLinksCursor.moveToPosition(firstRow);
        do{
            if (isNewChild(clubLinksCursor, "cli", added))
                profileBuilder.addLink(CLUB_LINKS.createBuilder(clubLinksCursor).build());
        } while (clubLinksCursor.moveToNext() && clubId.equals(profileCursor.getString(ClubProfiles.Field.CLUB_ID.column())));

        // Back to this profile's last row, so that the next move reaches the next profile.
        cursor.moveToPrevious();
        return profileBuilder;
    }

    /**
     * True when the row holds a child, and its _id under this alias was not added before.
     */
    private static boolean isNewChild(AliasCursor cursor, String alias, HashSet<String> added) {
        // Prefixing the alias keeps equal _id values from different tables apart, so "ca7" and
        // "cph7" are both added. HashSet.add returns false for a repeat, which makes the check
        // fail on later copies.
        return !cursor.isColumnNull("_id") && added.add(alias + cursor.getInt("_id"));
    }

}
