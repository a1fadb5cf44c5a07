package com.quanebex.app.provider;

import com.quanebex.app.api.models.ClubProfile;
import com.quanebex.app.sql.AliasCursor;

import java.util.HashMap;

/**
 * Joins a profile with its amenities, photos, promotions and links. LEFT JOIN keeps a profile that
 * has no children. Child tables multiply rows: one amenity, two photos, one promotion and three
 * links give 1*2*1*3 = 6 rows.
 */
public class ClubProfilesAggregated extends AnytimeContract<ClubProfile>{

    ClubProfilesAggregated(){
        super("club_profiles p LEFT JOIN club_amenities ca on ca." + ClubAmenities.Field.CLUB_ID.column() + "=p." + ClubProfiles.Field.CLUB_ID.column()
                + " LEFT JOIN club_photos cph on cph." + ClubPhotos.Field.CLUB_ID.column() + "=p." + ClubProfiles.Field.CLUB_ID.column()
                + " LEFT JOIN club_promotions cpr on cpr." + ClubPromotions.Field.CLUB_ID.column() + "=p." + ClubProfiles.Field.CLUB_ID.column()
                + " LEFT JOIN club_links cli on cli." + ClubLinks.Field.CLUB_ID.column() + "=p." + ClubProfiles.Field.CLUB_ID.column(),
                "p", new HashMap<String, Column[]>() {{
                        // Each key must match an alias in the join string, because createBuilder
                        // reads columns through these same aliases.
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
        // Reads the profile columns from the current row before the loops below reposition the
        // shared wrapped cursor.
        ClubProfile.Builder profileBuilder = CLUB_PROFILES.createBuilder(new AliasCursor(cursor.getWrappedCursor(), "p"));

        AliasCursor amsCursor = new AliasCursor(cursor.getWrappedCursor(), "ca");
        // The do-while builds from the first row before any check, then walks every row to the
        // end.
        amsCursor.moveToFirst();
        do{
            profileBuilder.addAmenity(CLUB_AMENITIES.createBuilder(amsCursor).build());
        }while(amsCursor.moveToNext());

        AliasCursor photosCursor = new AliasCursor(cursor.getWrappedCursor(), "cph");
        photosCursor.moveToFirst();
        do{
            profileBuilder.addPhoto(CLUB_PHOTOS.createBuilder(photosCursor).build());
        }while (photosCursor.moveToNext());

        AliasCursor clubPromotionCursor = new AliasCursor(cursor.getWrappedCursor(), "cpr");
        clubPromotionCursor.moveToFirst();
        do {
            profileBuilder.addPromotion(CLUB_PROMOTIONS.createBuilder(clubPromotionCursor).build());
        } while(clubPromotionCursor.moveToNext());

        AliasCursor clubLinksCursor = new AliasCursor(cursor.getWrappedCursor(),"cli");
        clubLinksCursor.moveToFirst();
        do{
            profileBuilder.addLink(CLUB_LINKS.createBuilder(clubLinksCursor).build());
        } while (clubLinksCursor.moveToNext());

        return profileBuilder;
    }

}
