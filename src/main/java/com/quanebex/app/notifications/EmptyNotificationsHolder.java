/*
 * Declares a final class with no declared fields, constructors or methods.
 */
package com.quanebex.app.notifications;

public final class EmptyNotificationsHolder {
}
