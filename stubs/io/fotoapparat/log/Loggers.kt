/*
 * Stand-in for Fotoapparat (not served on Maven Central), written from this project's callers:
 * where the camera writes what it does.
 */
package io.fotoapparat.log

import android.content.Context
import android.util.Log
import java.io.File

interface Logger {
    fun log(message: String)
}

/** Android's log, under the tag "Fotoapparat". */
fun logcat(): Logger = object : Logger {
    override fun log(message: String) {
        Log.d("Fotoapparat", message)
    }
}

/** Appends each line to fotoapparat.log in the app's external (else internal) files folder. */
fun fileLogger(context: Context): Logger = object : Logger {
    private val file = File(context.getExternalFilesDir(null) ?: context.filesDir, "fotoapparat.log")

    override fun log(message: String) {
        runCatching { file.appendText("${System.currentTimeMillis()} $message\n") }
    }
}

/** Hands each line to all of [loggers]. */
fun loggers(vararg loggers: Logger): Logger = object : Logger {
    override fun log(message: String) = loggers.forEach { it.log(message) }
}
