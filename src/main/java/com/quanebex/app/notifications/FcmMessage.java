/*
 * Notification message with a type, title, text, summary and up to two Parcelable payloads. It is
 * built with Builder and passed between Android components as a Parcelable. build copies the
 * builder's values through the private constructor. The Parcel constructor reads fields back in
 * exactly the order writeToParcel writes them, with the type stored as its ordinal.
 */
package com.quanebex.app.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanebex.app.api.models.User;

/**
 * APM Firebase cloud messaging message model
 */
public class FcmMessage implements Parcelable {
    public Type type;
    public String title;
    public String text;
    public String summary;

    /**
     * Ids are ordinals, so inserting or reordering constants changes the id of existing values and
     * of any id already written to a parcel.
     */
    public static enum Type {
        ChatMessage, AddCoach, AddClient, MaxType, VideoCall;

        public int getId() {
            return ordinal();
        }

        /**
         * Indexes values() directly: 0 gives ChatMessage and 4 gives VideoCall, while any id below
         * 0 or past the last constant throws ArrayIndexOutOfBoundsException.
         */
        public static Type fromId(int id) {
            return Type.values()[id];
        }
    }

    // Optional payload
    public Parcelable payload;

    // Second payload for types that need more than one
    public Parcelable secondaryPayload;

    /**
     * Copies references. Later builder calls do not change this message, but the payload objects
     * themselves are shared with the builder.
     */
    private FcmMessage(Builder builder) {
        type = builder.type;
        title = builder.title;
        text = builder.text;
        summary = builder.summary;
        payload = builder.payload;
        secondaryPayload = builder.secondaryPayload;
    }

    @Override
    public String toString() {
        String str = "FCM Message:\n";
        // Prints the numeric id, not the name, so AddClient shows as 2. The payloads are left out.
        str += "type=" + (type == null ? "null" : type.getId()) + "\n";
        str += "title=" + title + "\n";
        str += "text=" + text + "\n";
        str += "summary=" + summary + "\n";

        return str;
    }

    // region [PARCELABLE]

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null type is written as -1, which no ordinal can be. Any change to the order of writes
        // must be mirrored in the Parcel constructor.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(this.title);
        dest.writeString(this.text);
        dest.writeString(this.summary);
        // Null payloads are allowed; writeParcelable records the class name before the content so
        // the reader can find the Creator.
        dest.writeParcelable(payload, 0);
        dest.writeParcelable(secondaryPayload, 0);
    }

    protected FcmMessage(Parcel in) {
        int tmpType = in.readInt();
        // -1 restores null, and any other value is treated as an ordinal.
        this.type = tmpType == -1 ? null : Type.values()[tmpType];
        this.title = in.readString();
        this.text = in.readString();
        this.summary = in.readString();
        // Both payloads are resolved with User's class loader, so any payload class must be
        // loadable through it.
        ClassLoader loader = User.class.getClassLoader();
        payload = in.readParcelable(loader);
        secondaryPayload = in.readParcelable(loader);
    }

    public static final Parcelable.Creator<FcmMessage> CREATOR = new Parcelable.Creator<FcmMessage>() {
        @Override
        public FcmMessage createFromParcel(Parcel source) {
            return new FcmMessage(source);
        }

        @Override
        public FcmMessage[] newArray(int size) {
            return new FcmMessage[size];
        }
    };

    // endregion

    // region [BUILDER]

    public static final class Builder {
        private Type type;
        private String title;
        private String text;
        private String summary;
        private Parcelable payload;
        private Parcelable secondaryPayload;

        public Builder() {
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setSummary(String summary) {
            this.summary = summary;
            return this;
        }

        public Builder setPayload(Parcelable payload) {
            this.payload = payload;
            return this;
        }

        public Builder setSecondaryPayload(Parcelable payload) {
            this.secondaryPayload = payload;
            return this;
        }

        /**
         * No field is required: anything not set stays null, and each call returns a new message.
         */
        public FcmMessage build() {
            return new FcmMessage(this);
        }
    }

    // endregion
}
