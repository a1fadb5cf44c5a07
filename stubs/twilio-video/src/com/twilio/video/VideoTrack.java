// Stand-in for Twilio Programmable Video (com.twilio:video-android 5.x): the served AAR needs its
// native media engine, which can't load here. Own plain code written from the app's callers: rooms,
// participants and local tracks live in memory, with no network and no media.
package com.twilio.video;

import java.util.ArrayList;
import java.util.List;

/**
 * A video track and the renderers it draws into. No frames flow in this stand-in (there is no
 * camera or remote media), so renderers are only kept, never drawn to.
 */
public abstract class VideoTrack {
    private final List<VideoRenderer> renderers = new ArrayList<>();
    boolean enabled;

    VideoTrack(boolean enabled) {
        this.enabled = enabled;
    }

    public synchronized boolean isEnabled() {
        return enabled;
    }

    public synchronized void addRenderer(VideoRenderer renderer) {
        if (!renderers.contains(renderer)) renderers.add(renderer);
    }

    public synchronized void removeRenderer(VideoRenderer renderer) {
        renderers.remove(renderer);
    }

    synchronized void removeAllRenderers() {
        renderers.clear();
    }
}
