/*
 * Creates an AudioFocusRequest builder for the given focus gain, leaving every other setting to
 * the caller.
 */
package com.quanebex.app.twilio;

import android.media.AudioFocusRequest;

public final class AudioFocusRequestFactory {
    public static AudioFocusRequest.Builder create(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }
}
