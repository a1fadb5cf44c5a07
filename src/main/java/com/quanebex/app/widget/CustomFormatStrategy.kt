package com.quanebex.app.widget

import android.media.MediaCodecInfo
import android.media.MediaFormat
import net.ypresto.androidtranscoder.format.MediaFormatStrategy
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * How chat videos are compressed: H.264 at [VIDEO_BIT_RATE], scaled down so the longer edge is
 * at most [MAX_LONGER_EDGE] (720p) with the aspect ratio kept; the audio track is kept as it is.
 */
class CustomFormatStrategy : MediaFormatStrategy {

    override fun createVideoOutputFormat(inputFormat: MediaFormat): MediaFormat {
        val width = inputFormat.getInteger(MediaFormat.KEY_WIDTH)
        val height = inputFormat.getInteger(MediaFormat.KEY_HEIGHT)
        val scale = min(1.0, MAX_LONGER_EDGE.toDouble() / max(width, height))
        val format = MediaFormat.createVideoFormat(
            MediaFormat.MIMETYPE_VIDEO_AVC,
            evenSize(width * scale),
            evenSize(height * scale)
        )
        format.setInteger(MediaFormat.KEY_BIT_RATE, VIDEO_BIT_RATE)
        format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE)
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, I_FRAME_INTERVAL_SECONDS)
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)
        return format
    }

    /** Null keeps the audio track unchanged. */
    override fun createAudioOutputFormat(inputFormat: MediaFormat): MediaFormat? = null

    /** Encoders need even dimensions. */
    private fun evenSize(size: Double): Int = max(2, size.roundToInt() and 1.inv())

    companion object {
        const val MAX_LONGER_EDGE = 1280
        const val VIDEO_BIT_RATE = 2_000_000
        const val FRAME_RATE = 30
        const val I_FRAME_INTERVAL_SECONDS = 3
    }
}
