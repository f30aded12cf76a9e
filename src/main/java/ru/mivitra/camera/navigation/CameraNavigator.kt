package ru.mivitra.camera.navigation

import java.io.File

/**
 * What the camera screen asks of the activity that hosts it.
 */
interface CameraNavigator {
    fun cameraStartFirstScreen()

    /** The photo taken, in [file]. */
    fun cameraTakePhotoComplete(file: File)

    /** The camera closed without a photo. */
    fun cameraComplete()
}
