/*
 * Describes a workout share between a sharer and a recipient, with an external source string and a
 * list of shared workouts. Instances come from the Builder or from a Parcel through CREATOR.
 * writeToParcel and the Parcel-reading constructor handle the three strings and then the list in
 * the same order, and that order must be kept.
 */
package com.quanebex.app.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanebex.app.utils.Buildable;

import java.util.List;

public class ChatMessageWorkoutShared implements Parcelable {
    public String sharerUserId;
    public String recipientUserId;
    public String externalWorkoutSource;
    public List<LegacyWorkoutShared> workoutsShared;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sharerUserId);
        dest.writeString(this.recipientUserId);
        dest.writeString(this.externalWorkoutSource);
        // The list is written as typed entries, and the read side rebuilds it with
        // LegacyWorkoutShared.CREATOR. A null list is written as a length of -1 and comes back as
        // null.
        dest.writeTypedList(this.workoutsShared);
    }

    protected ChatMessageWorkoutShared(Parcel in) {
        this.sharerUserId = in.readString();
        this.recipientUserId = in.readString();
        this.externalWorkoutSource = in.readString();
        // createTypedArrayList returns a new ArrayList. The restored message therefore never
        // shares a list instance with the one that was written.
        this.workoutsShared = in.createTypedArrayList(LegacyWorkoutShared.CREATOR);
    }

    public static final Creator<ChatMessageWorkoutShared> CREATOR = new Creator<ChatMessageWorkoutShared>() {
        @Override
        public ChatMessageWorkoutShared createFromParcel(Parcel source) {
            return new ChatMessageWorkoutShared(source);
        }

        @Override
        public ChatMessageWorkoutShared[] newArray(int size) {
            return new ChatMessageWorkoutShared[size];
        }
    };

    /**
     * The list reference is assigned directly from the builder. Changes made later to the list
     * passed to setWorkoutsShared show up in the built message.
     */
    public ChatMessageWorkoutShared(Builder builder) {
        sharerUserId = builder.sharerUserId;
        recipientUserId = builder.recipientUserId;
        externalWorkoutSource = builder.externalWorkoutSource;
        workoutsShared = builder.workoutsShared;
    }

    /**
     * Fields that are never set stay null in the built message.
     */
    public static final class Builder implements Buildable<ChatMessageWorkoutShared> {
        private String sharerUserId;
        private String recipientUserId;
        private String externalWorkoutSource;
        private List<LegacyWorkoutShared> workoutsShared;

        public Builder() {
        }

        public Builder setExternalWorkoutSource(String val) {
            externalWorkoutSource = val;
            return this;
        }

        public Builder setRecipientUserId(String val) {
            recipientUserId = val;
            return this;
        }

        public Builder setSharerUserId(String val) {
            sharerUserId = val;
            return this;
        }

        public Builder setWorkoutsShared(List<LegacyWorkoutShared> val) {
            workoutsShared = val;
            return this;
        }

        @Override
        public ChatMessageWorkoutShared build() {
            return new ChatMessageWorkoutShared(this);
        }
    }
}
