// Stand-in for Twilio Programmable Video (com.twilio:video-android 5.x): the served AAR needs its
// native media engine, which can't load here. Own plain code written from the app's callers: rooms,
// participants and local tracks live in memory, with no network and no media.
package com.twilio.video;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A video room. Connecting takes the participant identity from the access token (a JWT whose
 * payload carries grants.identity; an opaque token gives an empty identity) and fails for a blank
 * token or a token whose video grant names another room. Nobody else joins in this stand-in, so the
 * remote participant list stays empty. Listener calls run on the main thread.
 */
public class Room {

    public enum State {
        CONNECTING,
        CONNECTED,
        RECONNECTING,
        DISCONNECTED
    }

    public interface Listener {
        void onConnected(Room room);

        void onConnectFailure(Room room, TwilioException twilioException);

        void onReconnecting(Room room, TwilioException twilioException);

        void onReconnected(Room room);

        void onDisconnected(Room room, TwilioException twilioException);

        void onParticipantConnected(Room room, RemoteParticipant remoteParticipant);

        void onParticipantDisconnected(Room room, RemoteParticipant remoteParticipant);

        void onRecordingStarted(Room room);

        void onRecordingStopped(Room room);

        /** Called with null when nobody is the dominant speaker. */
        default void onDominantSpeakerChanged(Room room, RemoteParticipant remoteParticipant) {
        }
    }

    private static final int INVALID_TOKEN = 20101;
    private static final int ROOM_NOT_GRANTED = 53105;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ConnectOptions options;
    private final Listener listener;
    private final List<RemoteParticipant> remoteParticipants = new ArrayList<>();
    private State state = State.CONNECTING;
    private LocalParticipant localParticipant;

    Room(ConnectOptions options, Listener listener) {
        this.options = options;
        this.listener = listener;
    }

    void connect() {
        mainHandler.post(() -> {
            String identity;
            TwilioException failure = null;
            synchronized (this) {
                if (state != State.CONNECTING) return; // disconnected before the connection was made
                identity = identityFromToken(options.accessToken);
                String grantedRoom = roomFromToken(options.accessToken);
                if (identity == null) {
                    failure = new TwilioException(INVALID_TOKEN, "Invalid Access Token");
                } else if (grantedRoom != null && !grantedRoom.equals(options.roomName)) {
                    failure = new TwilioException(ROOM_NOT_GRANTED, "Access token does not grant room " + options.roomName);
                }
                if (failure != null) {
                    state = State.DISCONNECTED;
                } else {
                    localParticipant = new LocalParticipant(identity, mainHandler);
                    state = State.CONNECTED;
                }
            }
            if (failure != null) listener.onConnectFailure(this, failure);
            else listener.onConnected(this);
        });
    }

    public synchronized State getState() {
        return state;
    }

    /** Null until connected. */
    public synchronized LocalParticipant getLocalParticipant() {
        return localParticipant;
    }

    public synchronized List<RemoteParticipant> getRemoteParticipants() {
        return new ArrayList<>(remoteParticipants);
    }

    /** Leaves the room; onDisconnected follows on the main thread. Does nothing once disconnected. */
    public void disconnect() {
        synchronized (this) {
            if (state == State.DISCONNECTED) return;
            state = State.DISCONNECTED;
            remoteParticipants.clear();
            if (localParticipant != null) localParticipant.leave();
        }
        mainHandler.post(() -> listener.onDisconnected(this, null));
    }

    /** Null for a blank token; the payload's grants.identity for a JWT, else the empty identity. */
    private static String identityFromToken(String token) {
        if (token == null || token.trim().isEmpty()) return null;
        JSONObject grants = grantsOf(token);
        return grants == null ? "" : grants.optString("identity", "");
    }

    /** The room a JWT's video grant is limited to, or null when it names none. */
    private static String roomFromToken(String token) {
        JSONObject grants = token == null ? null : grantsOf(token);
        JSONObject video = grants == null ? null : grants.optJSONObject("video");
        return video == null || !video.has("room") ? null : video.optString("room");
    }

    private static JSONObject grantsOf(String token) {
        String[] parts = token.split("\\.");
        if (parts.length != 3) return null;
        try {
            byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            return new JSONObject(new String(payload, java.nio.charset.StandardCharsets.UTF_8)).optJSONObject("grants");
        } catch (Exception e) {
            return null;
        }
    }
}
