/*
 * Event carrying the id of one pending notification to clear.
 */
package com.quanebex.app.notifications;

/**
 * Clear pending notification by id
 */
public class ClearPendingNotificationEvent {
    public final int notificationId;

    public ClearPendingNotificationEvent(int notificationId) {
        this.notificationId = notificationId;
    }
}
