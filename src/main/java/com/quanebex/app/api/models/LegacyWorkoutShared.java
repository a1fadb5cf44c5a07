/*
 * Carries a shared workout entry, made of an external id, name, image URL, subject, duration in
 * minutes and a timestamp, between Android components as a Parcelable. Objects are made through
 * the Builder or rebuilt from a Parcel by CREATOR; there is no no-argument constructor.
 */
package com.quanebex.app.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanebex.app.utils.Buildable;

import org.joda.time.DateTime;

public class LegacyWorkoutShared implements Parcelable {
    /**
     * Calls the protected Parcel constructor, which expects exactly the layout writeToParcel
     * produces.
     */
    public static final Creator<LegacyWorkoutShared> CREATOR = new Creator<LegacyWorkoutShared>() {
        @Override
        public LegacyWorkoutShared createFromParcel(Parcel in) {
            return new LegacyWorkoutShared(in);
        }

        @Override
        public LegacyWorkoutShared[] newArray(int size) {
            return new LegacyWorkoutShared[size];
        }
    };
    public String externalId;
    public String name;
    public String imageUrl;
    public String subject;
    public int durationInMinutes;
    public DateTime timestamp;

    /**
     * Public, so callers can also pass a builder directly; fields left unset on the builder stay
     * null, or 0 for the duration.
     */
    public LegacyWorkoutShared(Builder builder) {
        externalId = builder.externalId;
        name = builder.name;
        imageUrl = builder.imageUrl;
        subject = builder.subject;
        durationInMinutes = builder.durationInMinutes;
        timestamp = builder.timestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes four strings, then the duration and then the timestamp. The Parcel constructor must
     * read them in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.externalId);
        dest.writeString(this.name);
        dest.writeString(this.imageUrl);
        dest.writeString(this.subject);
        dest.writeInt(this.durationInMinutes);
        // The Joda DateTime is written with Java serialization, so a null timestamp reads back as
        // null.
        dest.writeSerializable(this.timestamp);
    }

    /**
     * Reads externalId, name, imageUrl and subject, then durationInMinutes and timestamp. This
     * matches the write order, and changing either side alone misaligns the fields.
     */
    protected LegacyWorkoutShared(Parcel in) {
        this.externalId = in.readString();
        this.name = in.readString();
        this.imageUrl = in.readString();
        this.subject = in.readString();
        this.durationInMinutes = in.readInt();
        // The cast relies on the parcel holding the DateTime that writeToParcel stored at this
        // position.
        this.timestamp = (DateTime) in.readSerializable();
    }

    /**
     * Setters store values and return this for chaining. build() copies the current values into a
     * new object, so setter calls made after build() do not change an object already built.
     */
    public final static class Builder implements Buildable<LegacyWorkoutShared> {
        private String externalId;
        private String name;
        private String imageUrl;
        private String subject;
        private int durationInMinutes;
        private DateTime timestamp;

        @Override
        public LegacyWorkoutShared build() {
            return new LegacyWorkoutShared(this);
        }

        public Builder setExternalId(String externalId) {
            this.externalId = externalId;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setSubject(String subject) {
            this.subject = subject;
            return this;
        }

        public Builder setDurationInMinutes(int durationInMinutes) {
            this.durationInMinutes = durationInMinutes;
            return this;
        }

        public Builder setTimestamp(DateTime timestamp) {
            this.timestamp = timestamp;
            return this;
        }
    }
}
