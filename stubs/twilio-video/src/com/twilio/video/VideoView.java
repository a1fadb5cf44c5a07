// Stand-in for Twilio Programmable Video (com.twilio:video-android 5.x): the served AAR needs its
// native media engine, which can't load here. Own plain code written from the app's callers: rooms,
// participants and local tracks live in memory, with no network and no media.
package com.twilio.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/** A surface a video track renders into; its listener hears about the frames it receives. */
public class VideoView extends SurfaceView implements VideoRenderer {
    private VideoRenderer.Listener listener;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(VideoRenderer.Listener listener) {
        this.listener = listener;
    }
}
