package ru.mivitra.camera.navigation

import java.io.File

/**
 * What the camera screen asks of its host activity: open it, leave it, and hand over the photo
 * taken.
 */
interface CameraNavigator {
    fun cameraStartFirstScreen()

    fun cameraComplete()

    fun cameraTakePhotoComplete(file: File)
}
