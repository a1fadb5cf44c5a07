/*
 * Describes a club promotion or announcement with a title, message, optional link, visibility flag
 * and activation window. A nested Type carries a numeric kind, a name and a per-club limit, and
 * getTypeLabelRes turns the Type id into one of two string resources. Instances come from the
 * Builder, whose type setters fill one Type object created in its constructor, or from a Parcel.
 * The Parcel constructor reads back ints, a flag byte, strings with the Type among them, and then
 * two DateTime values, in the order writeToParcel emits them.
 */
package com.quanebex.app.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.StringRes;

import com.quanebex.app.R;
import com.quanebex.app.utils.Buildable;

import org.joda.time.DateTime;

public class ClubPromotion implements Parcelable {

    public final DateTime activateAt;
    public final int clubProfileId;
    public final String cultureIsoCode;

    public final DateTime deactivateAt;
    public final int id;
    public final boolean isHidden;

    public final String linkText;
    public final String linkUrl;
    public final String message;
    public final String title;

    public final Type type;

    /**
     * Mutable companion value for a promotion's kind; its id is compared against the constants
     * below, though any int can be stored.
     */
    public static class Type implements Parcelable {

        /**
         * Known values for Type.id; only ANNOUNCEMENT_CLUB_CORPORATE is tested in this class, by
         * getTypeLabelRes.
         */
        public static final int ANNOUNCEMENT_CLUB_CORPORATE = 2;
        public static final int NATIONAL_CAMPAIGN = 4;
        public static final int PROMOTION_CLUB_CORPORATE = 1;
        public static final int PROMOTION_CLUB_CUSTOM = 3;

        public int id;
        /**
         * Kept as a String, not a number, and copied through the Parcel as it is.
         */
        public String maxAllowedPerClub;
        public String name;

        public Type() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeString(this.maxAllowedPerClub);
        }

        protected Type(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.maxAllowedPerClub = in.readString();
        }

        public static final Parcelable.Creator<Type> CREATOR = new Parcelable.Creator<Type>() {
            @Override
            public Type createFromParcel(Parcel source) {
                return new Type(source);
            }

            @Override
            public Type[] newArray(int size) {
                return new Type[size];
            }
        };
    }

    public ClubPromotion(Builder builder) {
        this.clubProfileId = builder.clubProfileId;
        this.id = builder.id;
        this.activateAt = builder.activateAt;
        this.deactivateAt = builder.deactivateAt;
        this.isHidden = builder.isHidden;
        this.title = builder.title;
        this.message = builder.message;
        this.type = builder.type;
        this.cultureIsoCode = builder.cultureIsoCode;
        this.linkUrl = builder.linkUrl;
        this.linkText = builder.linkText;
    }

    // Announcements get one label string, every other type another
    @StringRes
    public int getTypeLabelRes() {
        // A null type also lands on the perks label, as does any id other than 2, such as
        // PROMOTION_CLUB_CORPORATE (1) or NATIONAL_CAMPAIGN (4).
        if (this.type != null && this.type.id == Type.ANNOUNCEMENT_CLUB_CORPORATE) {
            return R.string.af_icon_announcement;
        }
        return R.string.af_icon_perks;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.clubProfileId);
        dest.writeByte(this.isHidden ? (byte) 1 : (byte) 0);

        dest.writeString(this.title);
        dest.writeString(this.message);
        // The Type is written as a nested Parcelable, so the reader needs Type's class loader to
        // find its CREATOR.
        dest.writeParcelable(this.type, flags);
        dest.writeString(this.cultureIsoCode);
        dest.writeString(this.linkUrl);
        dest.writeString(this.linkText);

        // The two DateTime values go through Java serialization, deactivateAt before activateAt;
        // the reader must cast them back in the same order, or the window is swapped.
        dest.writeSerializable(this.deactivateAt);
        dest.writeSerializable(this.activateAt);
    }

    protected ClubPromotion(Parcel in) {
        this.id = in.readInt();
        this.clubProfileId = in.readInt();
        this.isHidden = in.readByte() != 0;

        this.title = in.readString();
        this.message = in.readString();
        this.type = in.readParcelable(Type.class.getClassLoader());
        this.cultureIsoCode = in.readString();
        this.linkUrl = in.readString();
        this.linkText = in.readString();

        this.deactivateAt = (DateTime) in.readSerializable();
        this.activateAt = (DateTime) in.readSerializable();
    }

    public static final Parcelable.Creator<ClubPromotion> CREATOR = new Parcelable.Creator<ClubPromotion>() {
        @Override
        public ClubPromotion createFromParcel(Parcel source) {
            return new ClubPromotion(source);
        }

        @Override
        public ClubPromotion[] newArray(int size) {
            return new ClubPromotion[size];
        }
    };

    /**
     * The constructor creates the Type up front so that setTypeId, setTypeName and
     * setTypeMaxAllowedPerClub can write into it directly. A built promotion shares that Type, so
     * type setters called after build change it too.
     */
    public static final class Builder implements Buildable<ClubPromotion> {

        /**
         * Unset fields default to null, 0 or false, so a promotion built without setActivateAt or
         * setDeactivateAt has a null activation window.
         */
        private DateTime activateAt;
        private int clubProfileId;
        private String cultureIsoCode;
        private DateTime deactivateAt;
        private int id;
        private boolean isHidden;
        private String linkText;
        private String linkUrl;
        private String message;
        private String title;
        private Type type;

        public Builder() {
            this.type = new Type();
        }

        public Builder setActivateAt(DateTime activateAt) {
            this.activateAt = activateAt;
            return this;
        }

        @Override
        public ClubPromotion build() {
            return new ClubPromotion(this);
        }

        public Builder setClubProfileId(int clubProfileId) {
            this.clubProfileId = clubProfileId;
            return this;
        }

        public Builder setCultureIsoCode(String cultureIsoCode) {
            this.cultureIsoCode = cultureIsoCode;
            return this;
        }

        public Builder setDeactivateAt(DateTime deactivateAt) {
            this.deactivateAt = deactivateAt;
            return this;
        }

        public Builder setId(int id) {
            this.id = id;
            return this;
        }

        public Builder setHidden(boolean hidden) {
            isHidden = hidden;
            return this;
        }

        public Builder setLinkText(String linkText) {
            this.linkText = linkText;
            return this;
        }

        public Builder setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Sets only the id of the shared Type. With no call the id stays 0, which matches none of
         * the Type constants and so yields the perks label.
         */
        public Builder setTypeId(int typeId) {
            this.type.id = typeId;
            return this;
        }

        public Builder setTypeMaxAllowedPerClub(String maxAllowedPerClub) {
            this.type.maxAllowedPerClub = maxAllowedPerClub;
            return this;
        }

        public Builder setTypeName(String typeName) {
            this.type.name = typeName;
            return this;
        }
    }
}
