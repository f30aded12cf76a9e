/*
 * Stand-in for Fotoapparat (not served on Maven Central), written from this project's callers:
 * the error handed to the camera's error callback.
 */
package io.fotoapparat.exception.camera

class CameraException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)
