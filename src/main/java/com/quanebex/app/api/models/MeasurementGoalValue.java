/*
 * Carries one value entered for a goal, tagged with goal, user and value ids, and moves it between
 * Android components as a Parcelable. Both constructors are private, so instances come only from a
 * Parcel or from the Builder.
 */
package com.quanebex.app.api.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A single value recorded for a measurement goal.
 */
public class MeasurementGoalValue implements Parcelable
{
    /**
     * Rebuilds values through the private Parcel constructor; newArray returns null slots for the
     * platform to fill.
     */
    public static final Parcelable.Creator<MeasurementGoalValue> CREATOR = new Parcelable.Creator<MeasurementGoalValue>()
    {
        @Override
        public MeasurementGoalValue createFromParcel(Parcel source)
        {
            return new MeasurementGoalValue(source);
        }

        @Override
        public MeasurementGoalValue[] newArray(int size)
        {
            return new MeasurementGoalValue[size];
        }
    };

    public int goalId;
    public int userId;
    public int valueId;
    public double value;

    /**
     * Reads the three ints and then the double, in the order writeToParcel writes them.
     */
    private MeasurementGoalValue(Parcel in)
    {
        goalId = in.readInt();
        userId = in.readInt();
        valueId = in.readInt();
        value = in.readDouble();
    }

    private MeasurementGoalValue(Builder builder)
    {
        this.goalId = builder.goalId;
        this.userId = builder.userId;
        this.valueId = builder.valueId;
        this.value = builder.value;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(goalId);
        dest.writeInt(userId);
        dest.writeInt(valueId);
        dest.writeDouble(value);
    }

    /**
     * Fields without a setter call keep Java defaults, 0 for ids and 0.0 for the value.
     */
    public static final class Builder
    {
        private int goalId;
        private int userId;
        private int valueId;
        private double value;

        public Builder()
        {

        }

        /**
         * Each call creates a new object from the builder's current fields.
         */
        public MeasurementGoalValue build()
        {
            return new MeasurementGoalValue(this);
        }

        public Builder setGoalId(int goalId)
        {
            this.goalId = goalId;
            return this;
        }

        public Builder setUserId(int userId)
        {
            this.userId = userId;
            return this;
        }

        public Builder setValue(double value)
        {
            this.value = value;
            return this;
        }
    }
}
