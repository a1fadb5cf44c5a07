// Stand-in for Twilio Programmable Video (com.twilio:video-android 5.x): the served AAR needs its
// native media engine, which can't load here. Own plain code written from the app's callers: rooms,
// participants and local tracks live in memory, with no network and no media.
package com.twilio.video;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * This side of a connected room: its identity and the tracks it publishes. Publishing a track
 * reports onXTrackPublished (or, for a released track or after leaving, onXTrackPublicationFailed)
 * on the main thread. With no network, the network quality stays unknown.
 */
public class LocalParticipant implements Participant {

    public interface Listener {
        void onAudioTrackPublished(LocalParticipant localParticipant, LocalAudioTrackPublication localAudioTrackPublication);

        void onAudioTrackPublicationFailed(LocalParticipant localParticipant, LocalAudioTrack localAudioTrack,
                                           TwilioException twilioException);

        void onVideoTrackPublished(LocalParticipant localParticipant, LocalVideoTrackPublication localVideoTrackPublication);

        void onVideoTrackPublicationFailed(LocalParticipant localParticipant, LocalVideoTrack localVideoTrack,
                                           TwilioException twilioException);

        void onDataTrackPublished(LocalParticipant localParticipant, LocalDataTrackPublication localDataTrackPublication);

        void onDataTrackPublicationFailed(LocalParticipant localParticipant, LocalDataTrack localDataTrack,
                                          TwilioException twilioException);

        default void onNetworkQualityLevelChanged(LocalParticipant localParticipant, NetworkQualityLevel networkQualityLevel) {
        }
    }

    private static final int TRACK_INVALID = 53300;

    private final String identity;
    private final Handler mainHandler;
    private final List<Object> publications = new ArrayList<>();
    private Listener listener;
    private boolean left;

    LocalParticipant(String identity, Handler mainHandler) {
        this.identity = identity;
        this.mainHandler = mainHandler;
    }

    @Override
    public String getIdentity() {
        return identity;
    }

    @Override
    public NetworkQualityLevel getNetworkQualityLevel() {
        return NetworkQualityLevel.NETWORK_QUALITY_LEVEL_UNKNOWN;
    }

    public synchronized void setListener(Listener listener) {
        this.listener = listener;
    }

    public synchronized boolean publishTrack(LocalAudioTrack track) {
        if (left || track.isReleased() || indexOf(track) >= 0) {
            report(l -> l.onAudioTrackPublicationFailed(this, track, failure()));
            return false;
        }
        LocalAudioTrackPublication publication = new LocalAudioTrackPublication(track);
        publications.add(publication);
        report(l -> l.onAudioTrackPublished(this, publication));
        return true;
    }

    public synchronized boolean publishTrack(LocalVideoTrack track) {
        if (left || track.isReleased() || indexOf(track) >= 0) {
            report(l -> l.onVideoTrackPublicationFailed(this, track, failure()));
            return false;
        }
        LocalVideoTrackPublication publication = new LocalVideoTrackPublication(track);
        publications.add(publication);
        report(l -> l.onVideoTrackPublished(this, publication));
        return true;
    }

    public synchronized boolean publishTrack(LocalDataTrack track) {
        if (left || track.isReleased() || indexOf(track) >= 0) {
            report(l -> l.onDataTrackPublicationFailed(this, track, failure()));
            return false;
        }
        LocalDataTrackPublication publication = new LocalDataTrackPublication(track);
        publications.add(publication);
        report(l -> l.onDataTrackPublished(this, publication));
        return true;
    }

    public synchronized boolean unpublishTrack(LocalAudioTrack track) {
        return unpublish(track);
    }

    public synchronized boolean unpublishTrack(LocalVideoTrack track) {
        return unpublish(track);
    }

    public synchronized boolean unpublishTrack(LocalDataTrack track) {
        return unpublish(track);
    }

    /** The room was left: everything is unpublished and nothing more can be published. */
    synchronized void leave() {
        left = true;
        publications.clear();
    }

    private boolean unpublish(Object track) {
        int index = indexOf(track);
        if (index < 0) return false;
        publications.remove(index);
        return true;
    }

    private int indexOf(Object track) {
        for (int i = 0; i < publications.size(); i++) {
            Object p = publications.get(i);
            Object published = p instanceof LocalAudioTrackPublication ? ((LocalAudioTrackPublication) p).track
                    : p instanceof LocalVideoTrackPublication ? ((LocalVideoTrackPublication) p).track
                    : ((LocalDataTrackPublication) p).track;
            if (published == track) return i;
        }
        return -1;
    }

    private TwilioException failure() {
        return new TwilioException(TRACK_INVALID, left ? "Not connected to a room" : "Track released or already published");
    }

    private interface Call {
        void on(Listener listener);
    }

    /** Runs the callback on the main thread with the listener set at that time, if any. */
    private void report(Call call) {
        mainHandler.post(() -> {
            Listener current;
            synchronized (this) {
                current = listener;
            }
            if (current != null) call.on(current);
        });
    }
}
