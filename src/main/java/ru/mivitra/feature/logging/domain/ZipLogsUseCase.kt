/*
 * Packs the collected log files into one logs.zip in the cache directory's log folder and returns
 * that file. It returns null when there are no logs or no archive was created. maybe runs the same
 * work inside an Rx Maybe, which completes empty when the result is null.
 */
package ru.mivitra.feature.logging.domain

import io.reactivex.Maybe

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

import ru.mivitra.torronor.shared.android.storage.FilemanagerStorageParams

import timber.log.Timber

class ZipLogsUseCase(
    private val fs: FilemanagerStorageParams,
    private val engineerLogger: EngineerLogger
) {

    fun maybe(): Maybe<File> = Maybe.fromCallable { invoke() }

    operator fun invoke(): File? {
        val logs = engineerLogger.listCollectedLogs()
        if (logs.isEmpty()) return null
        zip(logs)
        // zip catches its own exceptions, so this existence check is the only failure signal. A
        // failure partway through still leaves a file behind.
        return File("${fs.cacheDir}/log/${Constants.ZIP_NAME}").takeIf { it.exists() }
    }

    private fun zip(_files: List<String>) {
        val logsPath = "${fs.cacheDir}/log"
        File(logsPath).mkdirs()
        File("$logsPath/${Constants.ZIP_NAME}").delete()
        val fos = FileOutputStream("$logsPath/${Constants.ZIP_NAME}")
        val zipOut = ZipOutputStream(fos)
        // A single 100 MiB buffer is reused for every file in this call.
        val bytes = ByteArray(100 * 1024 * 1024)
        try {
            _files.forEachIndexed { index, srcFileString ->
                val fileName = "${index}_${srcFileString.substringAfterLast("/")}"
                val ze = ZipEntry(fileName)
                val fis = FileInputStream(srcFileString)
                val bis = BufferedInputStream(fis)
                zipOut.putNextEntry(ze)
                var length: Int
                while (bis.read(
                        bytes,
                        0,
                        100 * 1024 * 1024
                    ).also { length = it } != -1
                ) {
                    zipOut.write(bytes, 0, length)
                }
                bis.close()
                zipOut.closeEntry()
            }
        } catch (e: Exception) {
            // Any exception stops the remaining entries. The finally block still closes both
            // streams.
            Timber.tag("EngineeringMVI").e(e, "ZipLogsUseCase.zip failed")
        } finally {
            zipOut.close()
            fos.close()
        }
    }

    private object Constants {
        const val ZIP_NAME = "logs.zip"
    }
}
