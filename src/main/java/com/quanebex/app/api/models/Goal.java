/*
 * Parcelable holder for a user's measurement goals, made through Builder or rebuilt from a parcel
 * by CREATOR. A parcel carries no field names, so writeToParcel and the parcel constructor must
 * write and read the same fields in the same order.
 */
package com.quanebex.app.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanebex.app.utils.Buildable;

import java.util.List;

/**
 * A user's goals as the server returns them with the user: the measurement goals. A null list
 * means none were sent and is kept null.
 */
public class Goal implements Parcelable {

    public static final Parcelable.Creator<Goal> CREATOR = new Parcelable.Creator<Goal>() {
        @Override
        public Goal createFromParcel(Parcel source) {
            return new Goal(source);
        }

        @Override
        public Goal[] newArray(int size) {
            return new Goal[size];
        }
    };

    public List<MeasurementGoal> measurementGoals;

    private Goal(Builder builder) {
        // The builder's list is taken by reference, so later changes to that list are seen by this
        // Goal.
        this.measurementGoals = builder.measurementGoals;
    }

    private Goal(Parcel in) {
        // createTypedArrayList reads the layout that writeTypedList produced and rebuilds each
        // element through MeasurementGoal.CREATOR.
        this.measurementGoals = in.createTypedArrayList(MeasurementGoal.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only field written. A new field has to be written here and read in the parcel
        // constructor at the same position.
        dest.writeTypedList(measurementGoals);
    }

    public static final class Builder implements Buildable<Goal> {
        private List<MeasurementGoal> measurementGoals;

        public Builder setMeasurementGoals(List<MeasurementGoal> measurementGoals) {
            this.measurementGoals = measurementGoals;
            return this;
        }

        @Override
        public Goal build() {
            return new Goal(this);
        }
    }
}
