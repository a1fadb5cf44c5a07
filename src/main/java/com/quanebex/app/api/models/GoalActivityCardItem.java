/*
 * Holds the data for one goal activity card: starting, current and target values, a percentage,
 * the goal date, several ids, a name and two enum tags. Instances come from the Builder, from the
 * public no-argument constructor with fields set directly, or from a Parcel through CREATOR.
 * writeToParcel and the Parcel constructor must agree on field order. Both encode the two enums by
 * ordinal, with -1 standing for null, so reordering enum constants changes what earlier parcels
 * decode to.
 */
package com.quanebex.app.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanebex.app.utils.Buildable;

import org.joda.time.LocalDate;

public class GoalActivityCardItem implements Parcelable {
    /**
     * Android uses this to rebuild instances from a Parcel; the Parcel constructor it calls is
     * private, so this is the only route for unparcelling.
     */
    public static final Creator<GoalActivityCardItem> CREATOR = new Creator<GoalActivityCardItem>() {
        @Override
        public GoalActivityCardItem createFromParcel(Parcel in) {
            return new GoalActivityCardItem(in);
        }

        @Override
        public GoalActivityCardItem[] newArray(int size) {
            return new GoalActivityCardItem[size];
        }
    };
    public double startingValue;
    public double goalValue;
    public double currentValue;
    /**
     * Stored as given; nothing in this class derives it from the starting, current or goal values.
     */
    public double currentPercentValue;
    public LocalDate goalDate;
    public int goalTypeId;
    public int goalId;
    public int activityCardId;
    public String goalName;
    public GoalCardType goalCardType;
    public StatusType statusType;

    public GoalActivityCardItem() {
    }

    /**
     * Copies every builder field; any builder field left unset keeps its Java default, 0 for the
     * numbers and null for the name, date and enums.
     */
    private GoalActivityCardItem(Builder builder) {
        activityCardId = builder.activityCardId;
        goalId = builder.goalId;
        goalCardType = builder.goalCardType;
        statusType = builder.statusType;
        goalTypeId = builder.goalTypeId;
        goalName = builder.goalName;
        goalDate = builder.goalDate;
        startingValue = builder.startingValue;
        currentValue = builder.currentValue;
        goalValue = builder.goalValue;
        currentPercentValue = builder.currentPercentValue;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; any mismatch would shift every
     * later read onto the wrong field.
     */
    private GoalActivityCardItem(Parcel in) {
        activityCardId = in.readInt();
        goalId = in.readInt();
        int nullableGoalType = in.readInt();
        // -1 marks a null enum; any other value indexes values(), so a MEASUREMENT_GOAL written as
        // 2 comes back as values()[2].
        this.goalCardType = nullableGoalType == -1 ? null : GoalCardType.values()[nullableGoalType];
        // The same local is reused to read the status ordinal, which follows the card type in the
        // parcel.
        nullableGoalType = in.readInt();
        this.statusType = nullableGoalType != -1 ? StatusType.values()[nullableGoalType] : null;
        goalTypeId = in.readInt();
        goalName = in.readString();
        // goalDate goes through Java serialization, so a null date round-trips as null.
        goalDate = (LocalDate) in.readSerializable();
        startingValue = in.readDouble();
        currentValue = in.readDouble();
        goalValue = in.readDouble();
        currentPercentValue = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(activityCardId);
        dest.writeInt(goalId);
        // Writes -1 for a null enum, otherwise its ordinal, matching the decoding in the Parcel
        // constructor.
        dest.writeInt(this.goalCardType == null ? -1 : this.goalCardType.ordinal());
        dest.writeInt(this.statusType == null ? -1 : this.statusType.ordinal());
        dest.writeInt(goalTypeId);
        dest.writeString(goalName);
        dest.writeSerializable(goalDate);
        dest.writeDouble(startingValue);
        dest.writeDouble(currentValue);
        dest.writeDouble(goalValue);
        dest.writeDouble(currentPercentValue);
    }

    public enum GoalCardType {
        MOTIVATION(0),
        AUTOMATED_GOAL(1),
        MEASUREMENT_GOAL(2);

        private int id;

        GoalCardType(int id) {
            this.id = id;
        }

        /**
         * Looks up by position in values(), not by the id field; the two agree because the ids are
         * declared 0, 1, 2 in order. Out-of-range input such as -1 or 3 returns null rather than
         * throwing.
         */
        public static GoalCardType get(int id) {
            if (id < 0 || id >= GoalCardType.values().length) {
                return null;
            }

            return GoalCardType.values()[id];
        }
    }

    public enum StatusType {
        CREATED(0),
        UPDATED(1),
        DELETED(2);

        private int id;

        StatusType(int id) {
            this.id = id;
        }

        /**
         * Same positional lookup as GoalCardType.get: get(2) gives DELETED, and get(3) gives null.
         */
        public static StatusType get(int id) {
            if (id < 0 || id >= StatusType.values().length) {
                return null;
            }

            return StatusType.values()[id];
        }

        /**
         * Returns the constructor value, which equals ordinal() for every constant declared here.
         */
        public int id() {
            return id;
        }
    }

    /**
     * Each setter returns this so calls chain before build(). activityCardId and
     * currentPercentValue are public fields, and activityCardId has no setter, so it is assigned
     * directly on the builder.
     */
    public final static class Builder implements Buildable<GoalActivityCardItem> {
        public int activityCardId;
        private int goalId;
        private GoalCardType goalCardType;
        private StatusType statusType;
        private int goalTypeId;
        public double currentPercentValue;
        private String goalName;
        private LocalDate goalDate;
        private double startingValue;
        private double currentValue;
        private double goalValue;

        @Override
        public GoalActivityCardItem build() {
            return new GoalActivityCardItem(this);
        }

        public Builder setGoalId(int goalId) {
            this.goalId = goalId;
            return this;
        }

        public Builder setGoalCardType(GoalCardType goalCardType) {
            this.goalCardType = goalCardType;
            return this;
        }

        public Builder setStatusType(StatusType statusType) {
            this.statusType = statusType;
            return this;
        }

        public Builder setGoalTypeId(int goalTypeId) {
            this.goalTypeId = goalTypeId;
            return this;
        }

        public Builder setCurrentPercentValue(double currentPercentValue) {
            this.currentPercentValue = currentPercentValue;
            return this;
        }

        public Builder setGoalName(String goalName) {
            this.goalName = goalName;
            return this;
        }

        public Builder setGoalDate(LocalDate goalDate) {
            this.goalDate = goalDate;
            return this;
        }

        public Builder setStartingValue(double startingValue) {
            this.startingValue = startingValue;
            return this;
        }

        public Builder setCurrentValue(double currentValue) {
            this.currentValue = currentValue;
            return this;
        }

        public Builder setGoalValue(double goalValue) {
            this.goalValue = goalValue;
            return this;
        }
    }
}
