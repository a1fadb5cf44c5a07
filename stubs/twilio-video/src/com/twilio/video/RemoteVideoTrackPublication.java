// Stand-in for Twilio Programmable Video (com.twilio:video-android 5.x): the served AAR needs its
// native media engine, which can't load here. Own plain code written from the app's callers: rooms,
// participants and local tracks live in memory, with no network and no media.
package com.twilio.video;

/** A remote participant's published video track and whether this side is subscribed to it. */
public class RemoteVideoTrackPublication {
    private final RemoteVideoTrack track;
    private final boolean subscribed;

    RemoteVideoTrackPublication(RemoteVideoTrack track, boolean subscribed) {
        this.track = track;
        this.subscribed = subscribed;
    }

    /** The track, or null while not subscribed. */
    public RemoteVideoTrack getRemoteVideoTrack() {
        return subscribed ? track : null;
    }

    public boolean isTrackSubscribed() {
        return subscribed;
    }
}
