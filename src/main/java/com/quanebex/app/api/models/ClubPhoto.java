/*
 * Models one club photo as an immutable value with a single base URL and an optional set of
 * per-size URLs. Instances are built through the nested Builder or rebuilt from a Parcel. The size
 * getters ask resolvePhotoUrl for a non-empty size URL and fall back to the base URL otherwise.
 * Builder collects size URLs into a PhotoSizeUrls that it creates up front, so a built photo
 * always has a non-null size set, while a photo read from a Parcel carries whatever was written.
 * Each writeToParcel must keep the exact field order that its Parcel constructor reads.
 */
package com.quanebex.app.api.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quanebex.app.utils.Buildable;
import com.quanebex.app.utils.function.Func1;
import com.google.gson.annotations.SerializedName;

public class ClubPhoto implements Parcelable {

    public final int id;
    public final int clubProfileId;

    public final String photoUrl;
    public final PhotoSizeUrls photoSizes;
    public final String category;

    public ClubPhoto(Builder builder) {
        this.id = builder.id;
        this.clubProfileId = builder.clubProfileId;
        this.photoUrl = builder.photoUrl;
        this.category = builder.category;
        this.photoSizes = builder.photoSizes;
    }

    /**
     * Returns the URL picked by urlFactory when photoSizes exists and that URL is neither null nor
     * empty, else fallbackUrl. For example, a base of "a" with a medium of "" gives "a", and with
     * a medium of "b" gives "b". fallbackUrl may itself be null, and is then returned as is.
     */
    private String resolvePhotoUrl(String fallbackUrl, Func1<PhotoSizeUrls, String> urlFactory) {
        if (this.photoSizes != null) {
            String url = urlFactory.apply(this.photoSizes);
            if (!TextUtils.isEmpty(url)) {
                fallbackUrl = url;
            }
        }
        return fallbackUrl;
    }

    public String getLargeUrl() {
        return resolvePhotoUrl(this.photoUrl, unorm -> unorm.largePhotoUrl);
    }

    public String getMediumUrl() {
        return resolvePhotoUrl(this.photoUrl, unorm -> unorm.mediumPhotoUrl);
    }

    /**
     * Selects the medium size exactly as getMediumUrl does, so both always return the same value.
     */
    public String getMediumUrlAlt() {
        return resolvePhotoUrl(this.photoUrl, unorm -> unorm.mediumPhotoUrl);
    }

    public String getSmallUrl() {
        return resolvePhotoUrl(this.photoUrl, unorm -> unorm.smallPhotoUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the wire format: the Parcel constructor reads id, clubProfileId,
        // photoUrl, category and photoSizes in this same order, so any change must be made in both
        // places.
        dest.writeInt(this.id);
        dest.writeInt(this.clubProfileId);
        dest.writeString(this.photoUrl);
        dest.writeString(this.category);
        dest.writeParcelable(this.photoSizes, flags);
    }

    protected ClubPhoto(Parcel in) {
        this.id = in.readInt();
        this.clubProfileId = in.readInt();
        this.photoUrl = in.readString();
        this.category = in.readString();
        this.photoSizes = in.readParcelable(PhotoSizeUrls.class.getClassLoader());
    }

    public static final Parcelable.Creator<ClubPhoto> CREATOR = new Parcelable.Creator<ClubPhoto>() {
        @Override
        public ClubPhoto createFromParcel(Parcel source) {
            return new ClubPhoto(source);
        }

        @Override
        public ClubPhoto[] newArray(int size) {
            return new ClubPhoto[size];
        }
    };

    /**
     * Size setters write into the one PhotoSizeUrls created in the constructor, and build passes
     * that same instance to the photo, so size setters called after build also change photos
     * already built.
     */
    public static final class Builder implements Buildable<ClubPhoto> {

        private int id;
        private int clubProfileId;
        private String category;
        private String photoUrl;
        private PhotoSizeUrls photoSizes;

        public Builder() {
            this.photoSizes = new PhotoSizeUrls();
        }

        public Builder setCategory(String category) {
            this.category = category;
            return this;
        }

        public Builder setClubProfileId(int clubProfileId) {
            this.clubProfileId = clubProfileId;
            return this;
        }

        public Builder setId(int id) {
            this.id = id;
            return this;
        }

        public Builder setLargePhotoUrl(String largePhotoUrl) {
            this.photoSizes.largePhotoUrl = largePhotoUrl;
            return this;
        }

        public Builder setMediumPhotoUrl(String mediumPhotoUrl) {
            this.photoSizes.mediumPhotoUrl = mediumPhotoUrl;
            return this;
        }

        public Builder setOriginalPhotoUrl(String originalPhotoUrl) {
            this.photoSizes.originalPhotoUrl = originalPhotoUrl;
            return this;
        }

        public Builder setSmallPhotoUrl(String smallPhotoUrl) {
            this.photoSizes.smallPhotoUrl = smallPhotoUrl;
            return this;
        }

        public Builder setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
            return this;
        }

        @Override
        public ClubPhoto build() {
            return new ClubPhoto(this);
        }
    }

    public static class PhotoSizeUrls implements Parcelable {

        /**
         * The SerializedName keys map the short JSON names large, medium, original and small onto
         * these fields when Gson reads or writes this type.
         */
        @SerializedName("large")
        public String largePhotoUrl;
        @SerializedName("medium")
        public String mediumPhotoUrl;
        @SerializedName("original")
        public String originalPhotoUrl;
        @SerializedName("small")
        public String smallPhotoUrl;

        public PhotoSizeUrls() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written original, small, medium, large, which is not declaration order; the Parcel
            // constructor below reads in this same order.
            dest.writeString(this.originalPhotoUrl);
            dest.writeString(this.smallPhotoUrl);
            dest.writeString(this.mediumPhotoUrl);
            dest.writeString(this.largePhotoUrl);
        }

        protected PhotoSizeUrls(Parcel in) {
            this.originalPhotoUrl = in.readString();
            this.smallPhotoUrl = in.readString();
            this.mediumPhotoUrl = in.readString();
            this.largePhotoUrl = in.readString();
        }

        public static final Parcelable.Creator<PhotoSizeUrls> CREATOR = new Parcelable.Creator<PhotoSizeUrls>() {
            @Override
            public PhotoSizeUrls createFromParcel(Parcel source) {
                return new PhotoSizeUrls(source);
            }

            @Override
            public PhotoSizeUrls[] newArray(int size) {
                return new PhotoSizeUrls[size];
            }
        };
    }
}
