/*
 * Describes one club amenity: whether it is custom, its category id and name, a culture ISO code,
 * its id and its name. Instances come from the Builder or from a Parcel through CREATOR. All
 * fields are final. writeToParcel and the Parcel-reading constructor must handle them in the same
 * order.
 */
package com.quanebex.app.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanebex.app.utils.Buildable;

public class ClubAmenity implements Parcelable {

    public final boolean isCustom;
    public final int categoryId;
    public final String categoryName;
    public final String cultureIsoCode;
    public final int id;
    public final String name;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is isCustom, categoryId, categoryName, cultureIsoCode, id, name. Ints and
        // strings alternate, so reordering only one side would misread every field that follows.
        dest.writeByte(this.isCustom ? (byte) 1 : (byte) 0);
        dest.writeInt(this.categoryId);
        dest.writeString(this.categoryName);
        dest.writeString(this.cultureIsoCode);
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }

    protected ClubAmenity(Parcel in) {
        // Any nonzero byte is read as true, mirroring the 1 or 0 written above.
        this.isCustom = in.readByte() != 0;
        this.categoryId = in.readInt();
        this.categoryName = in.readString();
        this.cultureIsoCode = in.readString();
        this.id = in.readInt();
        this.name = in.readString();
    }

    public static final Creator<ClubAmenity> CREATOR = new Creator<ClubAmenity>() {
        @Override
        public ClubAmenity createFromParcel(Parcel source) {
            return new ClubAmenity(source);
        }

        @Override
        public ClubAmenity[] newArray(int size) {
            return new ClubAmenity[size];
        }
    };

    /**
     * Each final field is set once from the builder. This constructor is public, so it can be
     * called with a Builder directly as well as through build.
     */
    public ClubAmenity(Builder builder) {
        isCustom = builder.isCustom;
        categoryId = builder.categoryId;
        categoryName = builder.categoryName;
        cultureIsoCode = builder.cultureIsoCode;
        id = builder.id;
        name = builder.name;
    }

    /**
     * A field never set keeps its default: false, 0 or null.
     */
    public static final class Builder implements Buildable<ClubAmenity> {
        private boolean isCustom;
        private int categoryId;
        private String categoryName;
        private String cultureIsoCode;
        private int id;
        private String name;

        public Builder() {
        }

        public Builder setCategoryId(int val) {
            categoryId = val;
            return this;
        }

        public Builder setCategoryName(String val) {
            categoryName = val;
            return this;
        }

        public Builder setCultureIsoCode(String val) {
            cultureIsoCode = val;
            return this;
        }

        public Builder setId(int val) {
            id = val;
            return this;
        }

        /**
         * This setter fills isCustom even though its name drops the "is".
         */
        public Builder setCustom(boolean val) {
            isCustom = val;
            return this;
        }

        public Builder setName(String val) {
            name = val;
            return this;
        }

        @Override
        public ClubAmenity build() {
            return new ClubAmenity(this);
        }
    }
}
