package com.quanebex.app.common;

import android.net.Uri;
import android.os.Parcelable;

import com.quanebex.app.notifications.FcmMessage;

/**
 * A manager that can take over the parcelable an activity was started with. The startup
 * parcelable is either a deep-link Uri (DeepLinkManager) or an FcmMessage
 * (PendingNotificationManager); the login screens ask each manager whether the parcelable is its
 * kind before handing it over.
 */
public interface StartupManager {

    default boolean isUri(Parcelable parcelable) {
        return parcelable instanceof Uri;
    }

    default boolean isFcmMessage(Parcelable parcelable) {
        return parcelable instanceof FcmMessage;
    }
}
