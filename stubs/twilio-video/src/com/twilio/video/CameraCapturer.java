// Stand-in for Twilio Programmable Video (com.twilio:video-android 5.x): the served AAR needs its
// native media engine, which can't load here. Own plain code written from the app's callers: rooms,
// participants and local tracks live in memory, with no network and no media.
package com.twilio.video;

import android.content.Context;
import android.hardware.Camera;

/**
 * A camera as a video source: which side it uses, switching sides, and whether it is capturing.
 * No frames are produced here.
 */
public class CameraCapturer implements VideoCapturer {

    public enum CameraSource {
        FRONT_CAMERA,
        BACK_CAMERA
    }

    private CameraSource cameraSource;
    private boolean capturing;

    public CameraCapturer(Context context, CameraSource cameraSource) {
        this.cameraSource = cameraSource;
    }

    /** Whether the device has a camera facing that way. */
    @SuppressWarnings("deprecation")
    public static boolean isSourceAvailable(CameraSource cameraSource) {
        int facing = cameraSource == CameraSource.FRONT_CAMERA
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) return true;
        }
        return false;
    }

    public synchronized CameraSource getCameraSource() {
        return cameraSource;
    }

    /** Turns to the other side of the device. */
    public synchronized void switchCamera() {
        cameraSource = cameraSource == CameraSource.FRONT_CAMERA ? CameraSource.BACK_CAMERA : CameraSource.FRONT_CAMERA;
    }

    @Override
    public synchronized void startCapture() {
        capturing = true;
    }

    @Override
    public synchronized void stopCapture() {
        capturing = false;
    }
}
