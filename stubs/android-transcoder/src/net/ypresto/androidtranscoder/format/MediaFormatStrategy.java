// Stand-in for android-transcoder (net.ypresto.androidtranscoder), which no registry serves. Own code
// written from the app's callers (MediaRepo and its CustomFormatStrategy).
package net.ypresto.androidtranscoder.format;

import android.media.MediaFormat;

/** Chooses the output formats of a transcode from the input track formats. */
public interface MediaFormatStrategy {
    /** The video output format for the given input video format. */
    MediaFormat createVideoOutputFormat(MediaFormat inputFormat);

    /** The audio output format for the given input audio format, or null to keep the audio as it is. */
    MediaFormat createAudioOutputFormat(MediaFormat inputFormat);
}
