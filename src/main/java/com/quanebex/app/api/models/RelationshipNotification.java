/*
 * Carries the two users of a relationship event, the actor and the recipient, built through
 * Builder or rebuilt from a Parcel through CREATOR.
 */
package com.quanebex.app.api.models;

import android.os.Parcel;
import android.os.Parcelable;

public class RelationshipNotification implements Parcelable {

    public final User actor;
    public final User recipient;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Actor is written before recipient, and the Parcel constructor reads in that same order;
        // swapping either side would exchange the two users.
        dest.writeParcelable(this.actor, 0);
        dest.writeParcelable(this.recipient, 0);
    }

    private RelationshipNotification(final Builder builder) {
        this.recipient = builder.recipient;
        this.actor = builder.actor;
    }

    protected RelationshipNotification(Parcel in) {
        // User's class loader is passed so the nested Parcelable can be resolved when this Parcel
        // is read.
        this.actor = in.readParcelable(User.class.getClassLoader());
        this.recipient = in.readParcelable(User.class.getClassLoader());
    }

    public static final Creator<RelationshipNotification> CREATOR = new Creator<RelationshipNotification>() {
        @Override
        public RelationshipNotification createFromParcel(Parcel source) {
            return new RelationshipNotification(source);
        }

        @Override
        public RelationshipNotification[] newArray(int size) {
            return new RelationshipNotification[size];
        }
    };

    /**
     * Fields that are not set stay null, and build() does not check them, so a notification may
     * carry null users.
     */
    public static final class Builder {

        private User recipient;
        private User actor;

        public Builder setActor(final User actor) {
            this.actor = actor;
            return this;
        }

        public RelationshipNotification build() {
            return new RelationshipNotification(this);
        }

        public Builder setRecipient(final User recipient) {
            this.recipient = recipient;
            return this;
        }


    }
}
