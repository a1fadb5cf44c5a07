/*
 * Collects the messages waiting under one notification id so they can be shown together. A Builder
 * appends entries, keeping at most 50 and dropping the oldest first, and can remove entries per
 * user. build() hands the builder's list to the PendingNotification without copying it, so a
 * builder made from an existing notification edits that notification's list.
 */
package com.quanebex.app.api.models;

import androidx.annotation.NonNull;

import com.quanebex.app.notifications.FcmMessage;
import com.quanebex.app.utils.Buildable;

import java.util.ArrayList;

/**
 * A container to hold a notification and all its previous entries.
 */
public class PendingNotification {
    public final int notificationId;
    @NonNull
    public final ArrayList<PendingNotificationEntry> entries;

    public PendingNotification(Builder builder) {
        notificationId = builder.notificationId;
        entries = builder.entries;
    }

    /**
     * Only chat messages add the chat id, which gives each chat its own id. With a type id of 100,
     * chat 7 yields 107, while every other type yields 100 for all chats.
     */
    public static int notificationIdFor(FcmMessage.Type type, int chatId) {
        return type.getId() + (type != FcmMessage.Type.ChatMessage ? 0 : chatId);
    }


    public static final class Builder implements Buildable<PendingNotification> {

        private final int MAX_PENDING_ENTRIES = 50;
        public int notificationId;
        public ArrayList<PendingNotificationEntry> entries;

        public Builder(int notificationId) {
            this.notificationId = notificationId;
            entries = new ArrayList<>();
        }

        public Builder addMessage(String message) {
            addEntry(null, null, message);
            return this;
        }

        /**
         * A null message becomes an empty string. Once the list exceeds 50, the entry at index 0,
         * the oldest, is removed, so the 51st add drops the first.
         */
        public Builder addEntry(String id, Long userId, String message) {
            entries.add(new PendingNotificationEntry(id, userId, message != null ? message : ""));
            if (entries.size() > MAX_PENDING_ENTRIES) {
                entries.remove(0);
            }
            return this;
        }

        public Builder(PendingNotification pendingNotification) {
            notificationId = pendingNotification.notificationId;
            entries = pendingNotification.entries;
        }

        @Override
        public PendingNotification build() {
            return new PendingNotification(this);
        }

        public Builder clear() {
            entries.clear();
            return this;
        }

        /**
         * Walks backwards so that removing an index does not shift entries not yet visited.
         * Entries for userId are removed, and a manager also removes entries with no user, such as
         * those added by addMessage. Returns whether anything was removed.
         */
        public boolean removeEntriesForUser(long userId, boolean isManager) {
            int size = entries.size();
            boolean found = false;
            while (--size >= 0) {
                PendingNotificationEntry entry = entries.get(size);
                if ((isManager && entry.userId == null) || (entry.userId != null && userId == entry.userId)) {
                    entries.remove(size);
                    found = true;
                }
            }
            return found;
        }

        public Builder setEntries(@NonNull ArrayList<PendingNotificationEntry> entries) {
            this.entries = entries;
            return this;
        }

        public int getEntryCount() {
            // Returns 0 when the list is null instead of throwing.
            return entries != null ? entries.size() : 0;
        }
    }

    public static class PendingNotificationEntry {
        public String id;

        public PendingNotificationEntry(String id, Long userId, String message) {
            this.id = id;
            this.userId = userId;
            this.message = message;
        }

        public Long userId;
        public String message;
    }

}
