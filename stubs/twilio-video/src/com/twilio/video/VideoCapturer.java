// Stand-in for Twilio Programmable Video (com.twilio:video-android 5.x): the served AAR needs its
// native media engine, which can't load here. Own plain code written from the app's callers: rooms,
// participants and local tracks live in memory, with no network and no media.
package com.twilio.video;

/** A source of video frames for a LocalVideoTrack. */
public interface VideoCapturer {
    /** Called when a local video track starts taking frames from this source. */
    void startCapture();

    /** Called when that track is released. */
    void stopCapture();
}
