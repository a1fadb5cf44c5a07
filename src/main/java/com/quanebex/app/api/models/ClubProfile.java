/*
 * Holds a club's profile as an immutable bundle of text, flags, a starting cost and four child
 * lists of amenities, photos, promotions and links. It is filled in by the Builder or restored
 * from a Parcel. The Builder's list fields stay null until an add or set method runs, and the
 * built profile receives those same list references rather than copies. Parceling writes the four
 * lists first and then the scalar fields, and the Parcel constructor reads them back in the same
 * order into new ArrayLists.
 */
package com.quanebex.app.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanebex.app.utils.Buildable;

import java.util.ArrayList;
import java.util.List;

public class ClubProfile implements Parcelable {

    public final String about;
    public final String afNumber;
    public final List<ClubAmenity> amenities;
    public final int daysPassLength;

    public final List<ClubLink> links;
    public final boolean isStaffedHoursMessageOn;
    public final List<ClubPhoto> photos;
    public final List<ClubPromotion> promotions;
    public final String staffedHoursMessage;
    public final double startingMembershipCostDollars;

    /**
     * Stores the builder's list references as they are, so a list left null in the builder is null
     * here, and later adds through the same builder show up in this profile.
     */
    public ClubProfile(Builder builder) {
        this.amenities = builder.amenities;
        this.photos = builder.photos;
        this.promotions = builder.promotions;
        this.links = builder.links;

        this.afNumber = builder.afNumber;
        this.about = builder.about;
        this.staffedHoursMessage = builder.staffedHoursMessage;
        this.isStaffedHoursMessageOn = builder.isStaffedHoursMessageOn;
        this.startingMembershipCostDollars = builder.startingMembershipCostDollars;
        this.daysPassLength = builder.daysPassLength;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Lists come first, in this fixed order, and each needs the matching CREATOR in the
        // reader; moving a line here without the same move there misreads every following field.
        dest.writeTypedList(this.amenities);
        dest.writeTypedList(this.photos);
        dest.writeTypedList(this.promotions);
        dest.writeTypedList(this.links);

        dest.writeString(this.afNumber);
        dest.writeString(this.about);
        dest.writeString(this.staffedHoursMessage);
        // The boolean travels as a byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.isStaffedHoursMessageOn ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.startingMembershipCostDollars);
        dest.writeInt(this.daysPassLength);
    }

    protected ClubProfile(Parcel in) {
        // Each list field gets a fresh ArrayList before readTypedList fills it, so after
        // unparceling none of the four lists is null.
        this.amenities = new ArrayList<>();
        in.readTypedList(this.amenities, ClubAmenity.CREATOR);

        this.photos = new ArrayList<>();
        in.readTypedList(this.photos, ClubPhoto.CREATOR);

        this.promotions = new ArrayList<>();
        in.readTypedList(this.promotions, ClubPromotion.CREATOR);

        this.links = new ArrayList<>();
        in.readTypedList(this.links, ClubLink.CREATOR);

        this.afNumber = in.readString();
        this.about = in.readString();
        this.staffedHoursMessage = in.readString();
        this.isStaffedHoursMessageOn = in.readByte() != 0;
        this.startingMembershipCostDollars = in.readDouble();
        this.daysPassLength = in.readInt();
    }

    public static final Parcelable.Creator<ClubProfile> CREATOR = new Parcelable.Creator<ClubProfile>() {
        @Override
        public ClubProfile createFromParcel(Parcel source) {
            return new ClubProfile(source);
        }

        @Override
        public ClubProfile[] newArray(int size) {
            return new ClubProfile[size];
        }
    };

    /**
     * Numeric and boolean fields default to 0, 0.0 and false when their setters are never called;
     * string and list fields default to null.
     */
    public static final class Builder implements Buildable<ClubProfile> {

        private String about;
        private String afNumber;
        private List<ClubAmenity> amenities;
        private int daysPassLength;

        private boolean isStaffedHoursMessageOn;
        private List<ClubLink> links;
        private List<ClubPhoto> photos;
        private List<ClubPromotion> promotions;
        private String staffedHoursMessage;
        private double startingMembershipCostDollars;

        public Builder() {
        }

        public Builder setAbout(String about) {
            this.about = about;
            return this;
        }

        /**
         * Creates the amenity list on first use. If setAmenities ran earlier, the amenity is
         * appended to the caller's list, since the builder keeps that reference.
         */
        public Builder addAmenity(ClubAmenity amenity) {
            if (this.amenities == null) {
                this.amenities = new ArrayList<>();
            }
            this.amenities.add(amenity);
            return this;
        }

        public Builder addLink(ClubLink link) {
            if (this.links == null) {
                this.links = new ArrayList<>();
            }
            this.links.add(link);
            return this;
        }

        public Builder addPhoto(ClubPhoto photo) {
            if (this.photos == null) {
                this.photos = new ArrayList<>();
            }
            this.photos.add(photo);
            return this;
        }

        public Builder addPromotion(ClubPromotion promotion) {
            if (this.promotions == null) {
                this.promotions = new ArrayList<>();
            }
            this.promotions.add(promotion);
            return this;
        }

        public Builder setAfNumber(String afNumber) {
            this.afNumber = afNumber;
            return this;
        }

        /**
         * Replaces any list built up by addAmenity, so amenities added before this call are
         * dropped; later addAmenity calls append to the list passed here.
         */
        public Builder setAmenities(List<ClubAmenity> amenities) {
            this.amenities = amenities;
            return this;
        }

        @Override
        public ClubProfile build() {
            return new ClubProfile(this);
        }

        public Builder setDaysPassLength(int daysPassLength) {
            this.daysPassLength = daysPassLength;
            return this;
        }

        public Builder setStaffedHoursMessageOn(boolean staffedHoursMessageOn) {
            isStaffedHoursMessageOn = staffedHoursMessageOn;
            return this;
        }

        /**
         * setLinks, setPhotos and setPromotions behave like setAmenities: each swaps in the
         * caller's list and discards earlier adds of that kind.
         */
        public Builder setLinks(List<ClubLink> links) {
            this.links = links;
            return this;
        }

        public Builder setPhotos(List<ClubPhoto> photos) {
            this.photos = photos;
            return this;
        }

        public Builder setPromotions(List<ClubPromotion> promotions) {
            this.promotions = promotions;
            return this;
        }

        public Builder setStaffedHoursMessage(String staffedHoursMessage) {
            this.staffedHoursMessage = staffedHoursMessage;
            return this;
        }

        public Builder setStartingMembershipCostDollars(double startingMembershipCostDollars) {
            this.startingMembershipCostDollars = startingMembershipCostDollars;
            return this;
        }
    }
}
