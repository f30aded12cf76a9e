/*
 * States a camera screen observes from CameraViewModel. The observer branches on the class, and
 * some states carry data: camera side, preview bitmap, saved file or message resource.
 */
package ru.mivitra.camera.modules

import androidx.annotation.StringRes

import io.fotoapparat.result.BitmapPhoto

import java.io.File

interface CameraViewState {
    class PermissionsState : CameraViewState
    class RestartedState(val isBackCamera: Boolean) : CameraViewState
    class PreviewState(val bitmapPhoto: BitmapPhoto?) : CameraViewState
    class DonePhotoState(val file: File) : CameraViewState
    class RemakePhotoState : CameraViewState
    class CancelPhotoState : CameraViewState
    class ErrorState(@StringRes val resIdText: Int) : CameraViewState
    class CameraOrientationState(val isBackCamera: Boolean) : CameraViewState
}
