/*
 * Holds one dated point in a goal's record: the value at that point together with a starting value
 * and a target value. Objects come from the empty constructor with public fields, from the
 * Builder, or from a Parcel. writeToParcel and the Parcel constructor must keep the same field
 * order for the point to round-trip.
 */
package com.quanebex.app.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanebex.app.utils.Buildable;

import org.joda.time.LocalDate;

/**
 * Represents a recorded goal value point
 */
public class MeasurementGoalHistoryRecord implements Parcelable
{
    /**
     * Rebuilds records through the private Parcel constructor; newArray returns an array of null
     * slots.
     */
    public static final Parcelable.Creator<MeasurementGoalHistoryRecord> CREATOR = new Parcelable.Creator<MeasurementGoalHistoryRecord>() {
        @Override
        public MeasurementGoalHistoryRecord createFromParcel(Parcel source)
        {
            return new MeasurementGoalHistoryRecord(source);
        }

        @Override
        public MeasurementGoalHistoryRecord[] newArray(int size)
        {
            return new MeasurementGoalHistoryRecord[size];
        }
    };

    public int goalId;
    public double value;
    public double startingValue;
    public double goal;
    public LocalDate recordDate;

    public MeasurementGoalHistoryRecord()
    {

    }

    /**
     * Copies the Builder's fields unchanged; recordDate stays null and the numbers stay 0 unless
     * their setters were called.
     */
    private MeasurementGoalHistoryRecord(Builder builder)
    {
        this.goalId = builder.goalId;
        this.value = builder.value;
        this.startingValue = builder.startingValue;
        this.goal = builder.goal;
        this.recordDate = builder.recordDate;
    }

    /**
     * Reads in write order; recordDate comes back through Java serialization and may be null.
     */
    private MeasurementGoalHistoryRecord(Parcel in)
    {
        goalId = in.readInt();
        value = in.readDouble();
        startingValue = in.readDouble();
        goal = in.readDouble();
        recordDate = (LocalDate)in.readSerializable();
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
        dest.writeDouble(value);
        dest.writeDouble(startingValue);
        dest.writeDouble(goal);
        dest.writeSerializable(recordDate);
    }

    /**
     * Fields are public and each setter returns the builder for chaining. build copies the current
     * values into a new record on every call.
     */
    public static final class Builder implements Buildable<MeasurementGoalHistoryRecord>
    {
        public int goalId;
        public double value;
        public double startingValue;
        public double goal;
        public LocalDate recordDate;

        public Builder()
        {

        }

        @Override
        public MeasurementGoalHistoryRecord build()
        {
            return new MeasurementGoalHistoryRecord(this);
        }

        public Builder setGoalId(int goalId)
        {
            this.goalId = goalId;
            return this;
        }

        public Builder setValue(double value)
        {
            this.value = value;
            return this;
        }

        public Builder setStartingValue(double startingValue)
        {
            this.startingValue = startingValue;
            return this;
        }

        public Builder setGoal(double goal)
        {
            this.goal = goal;
            return this;
        }

        public Builder setRecordDate(LocalDate recordDate)
        {
            this.recordDate = recordDate;
            return this;
        }
    }
}
