/*
 * Carries a feedback submission: contact details, an anonymous flag, free-text comments, location
 * and category fields, an optional Club and optional photo bytes. Fields are public and mutable,
 * so an instance can be filled directly after the no-argument constructor or assembled through the
 * Builder, which copies every field in one step. Parceling writes the fields in declaration order,
 * with the flag as an int and the photo as a byte array, and the Parcel constructor reads them
 * back in that order.
 */
package com.quanebex.app.api.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Feedback implements Parcelable {

    public String firstName;
    public String lastName;
    public String email;
    public String phone;
    public boolean anonymous;
    public String comments;
    public String state;
    public String location;
    public String category;
    public Club club;
    public byte[] photo;
    private static final String TAG = "Feedback";

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.email);
        dest.writeString(this.phone);
        // The flag is sent as an int, 1 or 0, where ClubProfile and ClubPromotion use a byte; the
        // reader must use readInt to match, and treats any non-zero value as true.
        dest.writeInt(this.anonymous ? 1 : 0);
        dest.writeString(this.comments);
        dest.writeString(this.state);
        dest.writeString(this.location);
        dest.writeString(this.category);
        // The club is written with flags 0 and read back with Club's class loader, so its CREATOR
        // can be found.
        dest.writeParcelable(this.club, 0);
        dest.writeByteArray(this.photo);
    }

    public Feedback() {
    }

    /**
     * Copies every builder field, including the photo reference, so the built Feedback shares the
     * same byte array as the builder, not a copy.
     */
    private Feedback(Builder builder) {
        this.firstName = builder.firstName;
        this.lastName = builder.lastName;
        this.email = builder.email;
        this.phone = builder.phone;

        this.anonymous = builder.anonymous;
        this.comments = builder.comments;

        this.state = builder.state;
        this.location = builder.location;
        this.category = builder.category;
        this.club = builder.club;

        this.photo = builder.photo;
    }

    protected Feedback(Parcel in) {
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.email = in.readString();
        this.phone = in.readString();
        this.anonymous = in.readInt() != 0;
        this.comments = in.readString();
        this.state = in.readString();
        this.location = in.readString();
        this.category = in.readString();
        this.club = in.readParcelable(Club.class.getClassLoader());
        // createByteArray reads the length that writeByteArray wrote and allocates a new array of
        // that size.
        this.photo = in.createByteArray();
    }

    public static final Parcelable.Creator<Feedback> CREATOR = new Parcelable.Creator<Feedback>() {
        @Override
        public Feedback createFromParcel(Parcel source) {
            return new Feedback(source);
        }

        @Override
        public Feedback[] newArray(int size) {
            return new Feedback[size];
        }
    };

    /**
     * Does not implement Buildable; each build call creates a new Feedback from the builder's
     * current values.
     */
    public static final class Builder {

        private String firstName;
        private String lastName;
        private String email;
        private String phone;

        private boolean anonymous;
        private String comments;

        private String state;
        private String location;
        private String category;
        private Club club;

        public byte[] photo;

        public Builder() {
        }

        public Builder setAnonymous(boolean anonymous) {
            this.anonymous = anonymous;
            return this;
        }

        public Feedback build() {
            return new Feedback(this);
        }

        public Builder setCategory(String category) {
            this.category = category;
            return this;
        }

        public Builder setClub(Club club) {
            this.club = club;
            return this;
        }

        public Builder setComments(String comments) {
            this.comments = comments;
            return this;
        }

        public Builder setEmail(String email) {
            this.email = email;
            return this;
        }

        public Builder setFirstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        public Builder setLastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        public Builder setLocation(String location) {
            this.location = location;
            return this;
        }

        public Builder setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder setPhoto(byte[] photo) {
            this.photo = photo;
            return this;
        }

        public Builder setState(String state) {
            this.state = state;
            return this;
        }
    }
}
