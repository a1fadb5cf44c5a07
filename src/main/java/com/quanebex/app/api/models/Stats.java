/*
 * Parcelable holder for one optional timestamp, made through Builder or rebuilt from a parcel by
 * CREATOR. The DateTime travels through Java serialization, which Joda's DateTime supports, so the
 * whole object is restored rather than only its instant.
 */
package com.quanebex.app.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanebex.app.utils.Buildable;

import org.joda.time.DateTime;

/**
 * A user's activity statistics: when fitness data last arrived for the user (null if never).
 */
public class Stats implements Parcelable {

    public static final Parcelable.Creator<Stats> CREATOR = new Parcelable.Creator<Stats>() {
        @Override
        public Stats createFromParcel(Parcel source) {
            return new Stats(source);
        }

        @Override
        public Stats[] newArray(int size) {
            return new Stats[size];
        }
    };

    public DateTime lastFitnessDateAt;

    private Stats(Builder builder) {
        this.lastFitnessDateAt = builder.lastFitnessDateAt;
    }

    private Stats(Parcel in) {
        // The cast matches what writeToParcel wrote. A null written by writeSerializable reads
        // back as null, so the field stays null when no fitness data ever arrived.
        this.lastFitnessDateAt = (DateTime) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only field written. A new field must be added here and in the parcel constructor in the
        // same order.
        dest.writeSerializable(lastFitnessDateAt);
    }

    public static final class Builder implements Buildable<Stats> {
        private DateTime lastFitnessDateAt;

        public Builder setLastFitnessDateAt(DateTime lastFitnessDateAt) {
            this.lastFitnessDateAt = lastFitnessDateAt;
            return this;
        }

        @Override
        public Stats build() {
            return new Stats(this);
        }
    }
}
