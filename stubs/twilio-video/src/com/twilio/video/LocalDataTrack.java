// Stand-in for Twilio Programmable Video (com.twilio:video-android 5.x): the served AAR needs its
// native media engine, which can't load here. Own plain code written from the app's callers: rooms,
// participants and local tracks live in memory, with no network and no media.
package com.twilio.video;

import android.content.Context;

/**
 * The local data track. Messages go to the remote participants subscribed to it; this stand-in
 * never has remote participants, so a message reaches no one.
 */
public class LocalDataTrack {
    private boolean released;

    private LocalDataTrack() {
    }

    public static LocalDataTrack create(Context context) {
        return new LocalDataTrack();
    }

    /** Returns whether the message was taken: false once the track is released. */
    public synchronized boolean send(String message) {
        return !released;
    }

    public synchronized void release() {
        released = true;
    }

    synchronized boolean isReleased() {
        return released;
    }
}
