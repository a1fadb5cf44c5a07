/*
 * Event carrying a notification type, a tag and a user id, which together select a group of
 * pending notification entries to clear.
 */
package com.quanebex.app.notifications;

/**
 * Clear pending notification entries by type
 */
public class ClearPendingNotificationEntriesEvent {
    public final FcmMessage.Type type;
    public final String tag;
    public final int userId;

    public ClearPendingNotificationEntriesEvent(FcmMessage.Type type, String tag,
                                                int userId) {
        this.type = type;
        this.tag = tag;
        this.userId = userId;
    }
}
