// Stand-in for Twilio Programmable Video (com.twilio:video-android 5.x): the served AAR needs its
// native media engine, which can't load here. Own plain code written from the app's callers: rooms,
// participants and local tracks live in memory, with no network and no media.
package com.twilio.video;

import android.content.Context;

/** The local camera track; it starts its capturer when created and stops it when released. */
public class LocalVideoTrack extends VideoTrack {
    private final VideoCapturer capturer;
    private boolean released;

    private LocalVideoTrack(boolean enabled, VideoCapturer capturer) {
        super(enabled);
        this.capturer = capturer;
    }

    public static LocalVideoTrack create(Context context, boolean enabled, VideoCapturer capturer) {
        capturer.startCapture();
        return new LocalVideoTrack(enabled, capturer);
    }

    public synchronized void release() {
        if (released) return;
        released = true;
        enabled = false;
        removeAllRenderers();
        capturer.stopCapture();
    }

    synchronized boolean isReleased() {
        return released;
    }
}
