// Stand-in for Twilio Programmable Video (com.twilio:video-android 5.x): the served AAR needs its
// native media engine, which can't load here. Own plain code written from the app's callers: rooms,
// participants and local tracks live in memory, with no network and no media.
package com.twilio.video;

import android.content.Context;

/** Entry point: connecting to a room. */
public final class Video {
    private Video() {
    }

    /**
     * Returns the room at once in state CONNECTING; the outcome (onConnected or onConnectFailure)
     * follows on the main thread.
     */
    public static Room connect(Context context, ConnectOptions options, Room.Listener listener) {
        Room room = new Room(options, listener);
        room.connect();
        return room;
    }
}
