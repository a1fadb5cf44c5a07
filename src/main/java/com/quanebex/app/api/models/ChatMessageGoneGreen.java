/*
 * Holds one goal's name with its target and actual values, created either through the nested
 * Builder or by reading back from a Parcel. getGoalType turns the stored name into a goal type.
 * The Parcel write order and the Parcel-reading constructor must stay in step.
 */
package com.quanebex.app.api.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class ChatMessageGoneGreen implements Parcelable {

    public String goalName;
    public double goalValue;
    public double actualValue;

    /**
     * A null or empty name returns NONE without calling getByName, so the lookup only ever sees a
     * non-empty name.
     */
    public AutomatedGoal.GoalType getGoalType() {
        if (!TextUtils.isEmpty(goalName)) {
            return AutomatedGoal.GoalType.getByName(goalName);
        } else {
            return AutomatedGoal.GoalType.NONE;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The read side uses the same order: the string first, then goalValue, then actualValue.
        // Both values are doubles, so swapping them here would exchange them silently with no
        // error.
        dest.writeString(this.goalName);
        dest.writeDouble(this.goalValue);
        dest.writeDouble(this.actualValue);
    }

    protected ChatMessageGoneGreen(Parcel in) {
        this.goalName = in.readString();
        this.goalValue = in.readDouble();
        this.actualValue = in.readDouble();
    }

    public static final Creator<ChatMessageGoneGreen> CREATOR = new Creator<ChatMessageGoneGreen>() {
        @Override
        public ChatMessageGoneGreen createFromParcel(Parcel source) {
            return new ChatMessageGoneGreen(source);
        }

        @Override
        public ChatMessageGoneGreen[] newArray(int size) {
            return new ChatMessageGoneGreen[size];
        }
    };

    /**
     * Any setter that is not called leaves its field at the Java default: null for goalName and
     * 0.0 for either value.
     */
    private ChatMessageGoneGreen(Builder builder) {
        actualValue = builder.actualValue;
        goalName = builder.goalName;
        goalValue = builder.goalValue;
    }

    public static final class Builder {
        private double actualValue;
        private String goalName;
        private double goalValue;

        public Builder setActualValue(double actualValue) {
            this.actualValue = actualValue;
            return this;
        }

        public ChatMessageGoneGreen build() {
            return new ChatMessageGoneGreen(this);
        }

        public Builder setGoalName(String goalName) {
            this.goalName = goalName;
            return this;
        }

        public Builder setGoalValue(double goalValue) {
            this.goalValue = goalValue;
            return this;
        }
    }
}
