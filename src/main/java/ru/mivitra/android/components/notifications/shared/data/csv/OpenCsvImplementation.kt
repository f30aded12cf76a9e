/*
 * Appends each push as one CSV row and reads the whole log back. write turns the twenty PushData
 * fields into cells in a fixed order, with null as an empty cell. read drops any row that does not
 * have exactly twenty cells and turns empty cells back into null. Both methods are synchronized on
 * the instance, so reads and writes through one object do not interleave.
 */
package ru.mivitra.android.components.notifications.shared.data.csv

import com.opencsv.CSVReader
import com.opencsv.CSVWriter
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import ru.mivitra.android.components.notifications.shared.models.PushData
import ru.mivitra.android.components.notifications.shared.models.PushnotifierStorageParams
import ru.mivitra.torronor.shared.android.storage.FilemanagerStorageParams

/**
 * The push log as a CSV file named by [pushnotifierStorageParams] in the file manager's cache
 * folder; an absent field is an empty cell.
 */
class OpenCsvImplementation(
    private val filemanagerStorageParams: FilemanagerStorageParams,
    private val pushnotifierStorageParams: PushnotifierStorageParams
) : CsvController {

    /**
     * logDir names the file itself under cacheDir, so parentFile is cacheDir.
     */
    private val file: File
        get() = File(filemanagerStorageParams.cacheDir, pushnotifierStorageParams.logDir)

    @Synchronized
    override fun write(pushData: PushData) {
        file.parentFile?.mkdirs()
        // FileWriter opened with true appends, so earlier rows stay, and use closes the writer
        // after the row.
        CSVWriter(FileWriter(file, true)).use { writer ->
            writer.writeNext(
                with(pushData) {
                    // This order must match the cell indexes used in read.
                    arrayOf(
                        processTimestamp, ewTime, time, id, notificationText, messageId, sound,
                        messageSender, category, chatId, badgeCounter, clean, type, sipCallId,
                        isVideoCallFlag, from, fcmMessageId, messageType, sentTime, collapseKey
                    ).map { it.orEmpty() }.toTypedArray()
                }
            )
        }
    }

    @Synchronized
    override fun read(): List<PushData> {
        if (!file.exists()) return emptyList()
        return CSVReader(FileReader(file)).use { reader ->
            reader.readAll().filter { it.size == 20 }.map { row ->
                val cell = { i: Int -> row[i].ifEmpty { null } }
                // Cell 0, processTimestamp, is kept even when empty; cells 1 to 19 become null
                // when empty.
                PushData(
                    row[0], cell(1), cell(2), cell(3), cell(4), cell(5), cell(6), cell(7), cell(8), cell(9),
                    cell(10), cell(11), cell(12), cell(13), cell(14), cell(15), cell(16), cell(17), cell(18), cell(19)
                )
            }
        }
    }
}
