/*
 * Holds the previous and new coach names for a coach-change chat message, built through Builder or
 * read back from a Parcel in the order writeToParcel writes them.
 */
package com.quanebex.app.api.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatMessageCoachChange implements Parcelable {

    public String oldCoachName;
    public String newCoachName;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Old name first, then the new one; the Parcel constructor reads them back in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(oldCoachName);
        dest.writeString(newCoachName);
    }

    /**
     * Either name may be null, since writeString and readString carry null through.
     */
    protected ChatMessageCoachChange(Parcel in) {
        oldCoachName = in.readString();
        newCoachName = in.readString();
    }

    public static final Creator<ChatMessageCoachChange> CREATOR = new Creator<ChatMessageCoachChange>() {
        @Override
        public ChatMessageCoachChange createFromParcel(Parcel in) {
            return new ChatMessageCoachChange(in);
        }

        @Override
        public ChatMessageCoachChange[] newArray(int size) {
            return new ChatMessageCoachChange[size];
        }
    };

    /**
     * Builder class for instantiating ChatMessageCoachChange objects
     */
    public static final class Builder {
        private String oldCoachName;
        private String newCoachName;

        public Builder setOldCoachName(String oldCoachName) {
            this.oldCoachName = oldCoachName;
            return this;
        }

        public Builder setNewCoachName(String newCoachName) {
            this.newCoachName = newCoachName;
            return this;
        }

        public ChatMessageCoachChange build() {
            return new ChatMessageCoachChange(this);
        }

        public Builder() {
        }

    }

    /**
     * Copies both names from the builder; a name never set stays null.
     */
    private ChatMessageCoachChange(Builder builder) {
        newCoachName = builder.newCoachName;
        oldCoachName = builder.oldCoachName;
    }
}
