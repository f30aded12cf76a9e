/*
 * Builds paths for new JPEG files in the sent subdirectory of the injected storage's image
 * directory, and creates directories as needed. Names join a millisecond timestamp and a random
 * hex part, so two photos taken in the same millisecond still differ unless the random Int
 * repeats. Only a File object is returned; the file itself is not created here.
 */
package ru.mivitra.camera.utils

import java.io.File
import java.util.concurrent.TimeUnit

import kotlin.random.Random

import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

import ru.mivitra.cmp.plib.helpers.logging.toHex
import ru.mivitra.torronor.shared.android.storage.FilemanagerStorageParams
import ru.mivitra.shared.lib.time.utils.TimeUtils

import timber.log.Timber

object FileUtils : KoinComponent {

    private const val FILE_EXTENSION_IMAGE = ".jpg"
    private const val FILE_NAME_PATTERN_IMAGE = "image-%s-%s"

    /**
     * Koin resolves this lazily on first use, so a FilemanagerStorageParams definition must exist
     * before createImageFile runs.
     */
    private val storageParams: FilemanagerStorageParams by inject()

    fun createImageFile(): File {
        return newFile(
            storageParams.imageDir,
            "$FILE_NAME_PATTERN_IMAGE$FILE_EXTENSION_IMAGE"
        )
    }

    private fun newFile(dir: String, fileNamePattern: String): File {
        val dateTime = getCurrentDateTime()
        val hex = randomHex()
        // Fills the two %s slots, giving image-<timestamp>-<hex>.jpg.
        val fileName = String.format(fileNamePattern, dateTime, hex)
        val parentDir = File(dir, storageParams.sentSubDir)
        try {
            parentDir.mkdirs()
        } catch (e: Throwable) {
            Timber.e(e)
            parentDir.mkdir()
        }
        return File(parentDir, fileName)
    }

    private fun getCurrentDateTime(): String {
        return TimeUtils.format(
            System.currentTimeMillis(),
            "yyyy.MM.dd-HH.mm.ss.SSS",
            TimeUnit.MILLISECONDS
        )
    }

    private fun randomHex() = Random.nextInt().toHex()
}
