// Stand-in for Twilio Programmable Video (com.twilio:video-android 5.x): the served AAR needs its
// native media engine, which can't load here. Own plain code written from the app's callers: rooms,
// participants and local tracks live in memory, with no network and no media.
package com.twilio.video;

import android.content.Context;

/** The local microphone track; enabling and disabling it is muting and unmuting. */
public class LocalAudioTrack {
    private boolean enabled;
    private boolean released;

    private LocalAudioTrack(boolean enabled) {
        this.enabled = enabled;
    }

    public static LocalAudioTrack create(Context context, boolean enabled) {
        return new LocalAudioTrack(enabled);
    }

    public synchronized boolean isEnabled() {
        return enabled;
    }

    /** Has no effect once the track is released. */
    public synchronized void enable(boolean enabled) {
        if (!released) this.enabled = enabled;
    }

    public synchronized void release() {
        released = true;
        enabled = false;
    }

    synchronized boolean isReleased() {
        return released;
    }
}
