package com.quanebex.app.ui.videochat

import android.content.Context
import com.twilio.video.CameraCapturer
import com.twilio.video.VideoCapturer

/**
 * Wraps the camera capturer used for the local video track, so the player can read and flip the
 * camera side without knowing the capturer type.
 */
class CameraCapturerCompat(context: Context, cameraSource: CameraCapturer.CameraSource) {

    private val cameraCapturer = CameraCapturer(context, cameraSource)

    val videoCapturer: VideoCapturer
        get() = cameraCapturer

    fun getCameraSource(): CameraCapturer.CameraSource = cameraCapturer.cameraSource

    fun flipCamera() {
        cameraCapturer.switchCamera()
    }
}
