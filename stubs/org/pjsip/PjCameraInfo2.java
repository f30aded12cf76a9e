/*
 * Stand-in for pjsip's Android camera helper (org.pjsip.PjCameraInfo2, part of pjsip's video
 * device code), written from the project's callers; the stand-in's cameras need nothing from it.
 */
package org.pjsip;

import android.hardware.camera2.CameraManager;

public class PjCameraInfo2 {
    private static CameraManager cameraManager;

    public static void SetCameraManager(CameraManager manager) {
        cameraManager = manager;
    }
}
