// Stand-in for Twilio Programmable Video (com.twilio:video-android 5.x): the served AAR needs its
// native media engine, which can't load here. Own plain code written from the app's callers: rooms,
// participants and local tracks live in memory, with no network and no media.
package com.twilio.video;

import java.nio.ByteBuffer;

/** A data track received from a remote participant; its listener gets the messages. */
public class RemoteDataTrack {
    private Listener listener;

    RemoteDataTrack() {
    }

    public interface Listener {
        void onMessage(RemoteDataTrack remoteDataTrack, ByteBuffer messageBuffer);

        void onMessage(RemoteDataTrack remoteDataTrack, String message);
    }

    public synchronized void setListener(Listener listener) {
        this.listener = listener;
    }
}
