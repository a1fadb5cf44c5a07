/*
 * Represents a chat message: its server and local ids, author, chat, type, text body, a set of
 * optional typed payloads, last update time and delivery status. Messages are assembled with
 * Builder and passed to the private constructor, or rebuilt from a Parcel in the order
 * writeToParcel writes them, with each payload carried as a nested Parcelable. The body can be
 * shown with typed emoticons swapped for emoji through the EMOJI regex table. Video chat invites
 * expire a fixed time after their last update.
 */
package com.quanebex.app.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanebex.app.domain.model.SimpleUser;
import com.quanebex.app.utils.Buildable;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.joda.time.DateTime;

public class ChatMessage implements Parcelable {
    /**
     * Invite lifetime in seconds: 90 * 60 = 5400, i.e. 90 minutes.
     */
    static final int VIDEO_CHAT_INVITE_VALID_SECONDS = 90 * 60;

    /**
     * Maps regular expressions for typed emoticons to replacement emoji. Each pattern is guarded
     * by (?<!\w) and (?!\w), so it matches only when no letter, digit or underscore touches it:
     * "hi :)" matches but "a:)b" does not. Several patterns share one replacement.
     */
    static final HashMap<String, String> EMOJI = new HashMap<String, String>() {
        {
            put("(?<!\\w):-\\)(?!\\w)",     "\uD83D\uDE03");
            put("(?<!\\w):\\)(?!\\w)",      "\uD83D\uDE03");
            put("(?<!\\w):-D(?!\\w)",       "\uD83D\uDE01");
            put("(?<!\\w):D(?!\\w)",        "\uD83D\uDE01");
            put("(?<!\\w);-\\)(?!\\w)",     "\uD83D\uDE09");
            put("(?<!\\w);\\)(?!\\w)",      "\uD83D\uDE09");
            put("(?<!\\w);-D(?!\\w)",       "\uD83D\uDE09");
            put("(?<!\\w);D(?!\\w)",        "\uD83D\uDE09");
            put("(?<!\\w):-P(?!\\w)",       "\uD83D\uDE1B");
            put("(?<!\\w):P(?!\\w)",        "\uD83D\uDE1B");
            put("(?<!\\w);-P(?!\\w)",       "\uD83D\uDE1C");
            put("(?<!\\w);P(?!\\w)",        "\uD83D\uDE1C");
            put("(?<!\\w):-\\((?!\\w)",     "\uD83D\uDE1E");
            put("(?<!\\w):\\((?!\\w)",      "\uD83D\uDE1E");
            put("(?<!\\w):'-\\((?!\\w)",    "\uD83D\uDE22");
            put("(?<!\\w):'\\((?!\\w)",     "\uD83D\uDE22");
        }
    };

    /**
     * Message kinds whose ids are not in declaration order (WORKOUT_SHARED is 6 but declared
     * fifth). Lookups use the id while parcels store the ordinal, so reordering the constants
     * changes how parcelled messages read back.
     */
    public enum Type {
        UNKNOWN(0),
        TEXT(1),
        PHOTO(2),
        WORKOUT(3),
        WORKOUT_SHARED(6),
        GONE_GREEN(4),
        COACH_CHANGE(5),
        VIDEO(7),
        CUSTOM_INJECTION(8),
        VIDEO_CHAT(9),
        DOCUMENT(10);

        int id;

        Type(int id) {
            this.id = id;
        }

        /**
         * Filled by the static block below; enum constants are created before other static
         * initialisers run, so the loop sees every value.
         */
        private static final HashMap<Integer, Type> MAP = new HashMap<>();

        static {
            for (Type t : Type.values()) {
                MAP.put(t.id, t);
            }
        }

        public int id() {
            return id;
        }

        /**
         * Unknown ids give UNKNOWN, e.g. get(6) gives WORKOUT_SHARED and get(42) gives UNKNOWN.
         */
        public static Type get(int id) {
            return MAP.containsKey(id) ? MAP.get(id) : UNKNOWN;
        }
    }

    /**
     * Applies every EMOJI pattern in turn with replaceAll and returns null unchanged. HashMap
     * iteration order is unspecified, so the patterns run in no fixed order. Each replacement
     * contains none of the ASCII characters the patterns match, so that order does not change the
     * result.
     */
    public static String replaceEmojiShortcuts(String input) {
        if (input != null) {
            for (Map.Entry<String, String> e : EMOJI.entrySet()) {
                input = input.replaceAll(e.getKey(), e.getValue());
            }
        }

        return input;
    }

    /**
     * Delivery state; a builder starts at DELIVERED unless setStatus is called.
     */
    public enum Status {
        DELIVERED,
        SENDING,
        DOWNLOADING,
        NOT_SENT
    }

    /**
     * Builder class for instantiating ChatMessage objects
     */
    public static final class Builder implements Buildable<ChatMessage> {
        private String id;
        private String localId;
        public  int createdById;
        private SimpleUser createdByUser;
        private String chatId;
        private Type type;
        private String body;
        private ChatMessagePhoto photo;
        private ChatMessageVideo video;
        private LegacyWorkout workout;
        private ChatMessageWorkoutShared workoutSharedMessage;
        private ChatMessageCoachChange coachChange;
        private ChatMessageGoneGreen goneGreen;
        private ChatMessageCustomInjection custom;
        private ChatMessageVideoChatInvite videoInvite;
        private ChatMessageDocument document;
        private DateTime updatedAt;
        /**
         * Defaults to DELIVERED, so a message built without setStatus still has a status to
         * parcel.
         */
        private Status status = Status.DELIVERED;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setLocalId(String localId) {
            this.localId = localId;
            return this;
        }

        public Builder setCreatedById(int createdById) {
            this.createdById = createdById;
            return this;
        }

        /**
         * Also copies the user's id into createdById when the user is non-null. A later
         * setCreatedById call overrides it, and a null user leaves any earlier id in place.
         */
        public Builder setCreatedByUser(SimpleUser createdByUser) {
            this.createdByUser = createdByUser;
            if (createdByUser != null) {
                setCreatedById(createdByUser.getId());
            }
            return this;
        }

        public Builder setChatId(String chatId) {
            this.chatId = chatId;
            return this;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        public Builder setPhoto(ChatMessagePhoto photo) {
            this.photo = photo;
            return this;
        }

        public Builder setVideo(ChatMessageVideo video) {
            this.video = video;
            return this;
        }

        public Builder setWorkoutSharedMessage(ChatMessageWorkoutShared workoutSharedMessage) {
            this.workoutSharedMessage = workoutSharedMessage;
            return this;
        }

        public Builder setWorkout(LegacyWorkout workout) {
            this.workout = workout;
            return this;
        }

        public Builder setCoachChange(ChatMessageCoachChange coachChange) {
            this.coachChange = coachChange;
            return this;
        }
        public Builder setGoneGreen(ChatMessageGoneGreen goneGreen) {
            this.goneGreen = goneGreen;
            return this;
        }
        public Builder setCustom(ChatMessageCustomInjection custom) {
            this.custom = custom;
            return this;
        }

        public Builder setVideoInvite(ChatMessageVideoChatInvite videoInvite) {
            this.videoInvite = videoInvite;
            return this;
        }

        public Builder setDocument(ChatMessageDocument document) {
            this.document = document;
            return this;
        }

        public Builder setUpdatedAt(DateTime updatedAt) {
            this.updatedAt = updatedAt;
            return this;
        }

        public Builder setStatus(Status status) {
            this.status = status;
            return this;
        }

        /**
         * Passes the builder to the private constructor, which copies each field reference.
         */
        @Override
        public ChatMessage build() {
            return new ChatMessage(this);
        }

        public Builder() {
        }

        /**
         * Copies every field of an existing message, with payloads shared by reference, so a
         * modified copy can be built.
         */
        public Builder(ChatMessage chatMessage) {
            id = chatMessage.id;
            localId = chatMessage.localId;
            createdById = chatMessage.createdById;
            createdByUser = chatMessage.createdByUser;
            chatId = chatMessage.chatId;
            type = chatMessage.type;
            body = chatMessage.body;
            photo = chatMessage.photo;
            video = chatMessage.video;
            workout = chatMessage.workout;
            workoutSharedMessage = chatMessage.workoutSharedMessage;
            coachChange = chatMessage.coachChange;
            goneGreen = chatMessage.goneGreen;
            custom = chatMessage.custom;
            videoInvite = chatMessage.videoInvite;
            document = chatMessage.document;
            updatedAt = chatMessage.updatedAt;
            status = chatMessage.status;
        }
    }

    public String id;
    public String localId;
    public int createdById;
    public SimpleUser createdByUser;
    public String chatId;
    public Type type;
    public String body;
    public ChatMessagePhoto photo;
    public ChatMessageVideo video;
    public LegacyWorkout workout;
    public ChatMessageWorkoutShared workoutSharedMessage;
    public ChatMessageCoachChange coachChange;
    public ChatMessageGoneGreen goneGreen;
    public ChatMessageCustomInjection custom;
    public ChatMessageVideoChatInvite videoInvite;
    public ChatMessageDocument document;
    public DateTime updatedAt;
    public Status status;

    /**
     * Body with emoticons replaced, recomputed on each call; null when body is null.
     */
    public String getFormattedBody() {
        return replaceEmojiShortcuts(body);
    }

    /**
     * Prefixes whichever id getLocalOrRemoteId picks, e.g. localId "abc" gives "messageabc".
     */
    public String getMessageKey() {
        return "message" + getLocalOrRemoteId();
    }

    /**
     * Prefers the local id whenever it is set and falls back to the server id.
     */
    public String getLocalOrRemoteId() {
        return (localId == null) ? id : localId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only VIDEO_CHAT messages can expire. The result is true once updatedAt lies more than 5400
     * seconds before now, e.g. updated at 10:00 and checked at 11:31. For such messages updatedAt
     * must be non-null.
     */
    public boolean isVideoChatExpired() {
        if (type == Type.VIDEO_CHAT) {
            return updatedAt.isBefore(DateTime.now().minusSeconds(VIDEO_CHAT_INVITE_VALID_SECONDS));
        } else {
            return false;
        }
    }

    /**
     * Compares author id, ids, chat, type, body, update time and status, ignoring the payloads and
     * createdByUser. id, chatId and updatedAt are dereferenced directly, so this object needs them
     * non-null, while localId and body may be null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof  ChatMessage)) return false;
        ChatMessage that = (ChatMessage) o;
        return createdById == that.createdById
                && id.equals(that.id)
                && Objects.equals(localId, that.localId)
                && chatId.equals(that.chatId)
                && type == that.type
                && Objects.equals(body, that.body)
                && updatedAt.equals(that.updatedAt)
                && status == that.status;
    }

    /**
     * Hashes the same fields that equals compares, so equal messages share a hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, localId, createdById, chatId, type, body, updatedAt, status);
    }

    /**
     * Field order must match the Parcel constructor. The type is written as its ordinal, or -1 for
     * null, and the status as its ordinal, so the status must be non-null here.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(localId);
        dest.writeInt(createdById);
        // Each payload is written as a nested Parcelable; writeParcelable accepts null and marks
        // it so that it reads back as null.
        dest.writeParcelable(createdByUser, 0);
        dest.writeString(chatId);
        dest.writeInt(type == null ? -1 : type.ordinal());
        dest.writeString(body);
        dest.writeParcelable(photo, 0);
        dest.writeParcelable(video, 0);
        dest.writeParcelable(workout, 0);
        dest.writeParcelable(workoutSharedMessage, 0);
        dest.writeParcelable(coachChange, 0);
        dest.writeParcelable(goneGreen, 0);
        dest.writeParcelable(custom, 0);
        dest.writeParcelable(videoInvite, 0);
        dest.writeParcelable(document, 0);
        dest.writeSerializable(updatedAt);
        dest.writeInt(status.ordinal());
    }

    private ChatMessage(Builder builder) {
        id = builder.id;
        localId = builder.localId;
        createdById = builder.createdById;
        createdByUser = builder.createdByUser;
        chatId = builder.chatId;
        type = builder.type;
        body = builder.body;
        workout = builder.workout;
        photo = builder.photo;
        video = builder.video;
        workoutSharedMessage = builder.workoutSharedMessage;
        coachChange = builder.coachChange;
        goneGreen = builder.goneGreen;
        custom = builder.custom;
        videoInvite = builder.videoInvite;
        document = builder.document;
        updatedAt = builder.updatedAt;
        status = builder.status;
    }

    /**
     * Reads in the exact write order. A type ordinal of -1 becomes null and any other is used as
     * an index into Type.values(), as is the status ordinal.
     */
    private ChatMessage(Parcel in) {
        id = in.readString();
        localId = in.readString();
        createdById = in.readInt();
        createdByUser = in.readParcelable(User.class.getClassLoader());
        chatId = in.readString();
        int typeOrdinal = in.readInt();
        type = (typeOrdinal == -1) ? null : Type.values()[typeOrdinal];
        body = in.readString();
        photo = in.readParcelable(ChatMessagePhoto.class.getClassLoader());
        video = in.readParcelable(ChatMessageVideo.class.getClassLoader());
        workout = in.readParcelable(LegacyWorkout.class.getClassLoader());
        workoutSharedMessage = in.readParcelable(ChatMessageWorkoutShared.class.getClassLoader());
        coachChange = in.readParcelable(ChatMessageCoachChange.class.getClassLoader());
        goneGreen = in.readParcelable(ChatMessageGoneGreen.class.getClassLoader());
        custom = in.readParcelable(ChatMessageCustomInjection.class.getClassLoader());
        videoInvite = in.readParcelable(ChatMessageVideoChatInvite.class.getClassLoader());
        document = in.readParcelable(ChatMessageDocument.class.getClassLoader());
        updatedAt = (DateTime) in.readSerializable();
        status = Status.values()[in.readInt()];
    }

    /**
     * Android's Parcelable mechanism uses this to rebuild messages and arrays of them.
     */
    public static final Creator<ChatMessage> CREATOR = new Creator<ChatMessage>() {
        public ChatMessage createFromParcel(Parcel in) {
            return new ChatMessage(in);
        }

        public ChatMessage[] newArray(int size) {
            return new ChatMessage[size];
        }
    };
}
