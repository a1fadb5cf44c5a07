/*
 * Pairs a user with a coach, a chat id and an optional chat session, built through the Builder or
 * restored from a Parcel. The Parcel write order and the reading constructor must match field for
 * field. Identity rests on the user alone, which governs how instances behave in sets and as map
 * keys.
 */
package com.quanebex.app.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.quanebex.app.utils.Buildable;

import java.util.Objects;

public class Client implements Parcelable {
    public User user;
    public User coach;
    public @Nullable ChatSession chatSession;
    public String chatId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Client client = (Client) o;
        return Objects.equals(user, client.user);
    }

    @Override
    public int hashCode() {
        return Objects.hash(user);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is user, coach, chatId, chatSession, and the reading constructor follows
        // it. A null chatSession is written as a null marker and read back as null.
        dest.writeParcelable(this.user, 0);
        dest.writeParcelable(this.coach, 0);
        dest.writeString(this.chatId);
        dest.writeParcelable(this.chatSession, 0);
    }

    /**
     * This constructor is private, so a Client can only be made through Builder.build or CREATOR.
     */
    private Client(Builder builder) {
        chatId = builder.chatId;
        chatSession = builder.chatSession;
        user = builder.user;
        coach = builder.coach;
    }

    private Client(Parcel source) {
        this.user = source.readParcelable(User.class.getClassLoader());
        // The coach is a User too, so it is read with the User class loader.
        this.coach = source.readParcelable(User.class.getClassLoader());
        this.chatId = source.readString();
        this.chatSession = source.readParcelable(ChatSession.class.getClassLoader());
    }

    public static final Creator<Client> CREATOR = new Creator<Client>() {
        @Override
        public Client createFromParcel(Parcel source) {
            return new Client(source);
        }

        @Override
        public Client[] newArray(int size) {
            return new Client[size];
        }
    };

    public static final class Builder implements Buildable<Client> {
        private String chatId;
        private ChatSession chatSession;
        private User user;
        private User coach;

        public Builder() {
        }

        @Override
        public Client build() {
            return new Client(this);
        }

        public Builder setChatId(String val) {
            chatId = val;
            return this;
        }

        public Builder setChatSession(ChatSession val) {
            chatSession = val;
            return this;
        }

        public Builder setCoach(User val) {
            coach = val;
            return this;
        }

        public Builder setUser(User val) {
            user = val;
            return this;
        }
    }
}
