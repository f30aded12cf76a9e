/*
 * Appends one CSV row of timestamp, tag and event to the file at the given path, opening and
 * closing a new writer on every call.
 */
package ru.mivitra.torronor.appbase.timber

import com.opencsv.CSVWriter
import java.io.FileWriter
import java.io.IOException
import ru.mivitra.feature.logging.domain.EventLogWriter

class OpenCsvEventLogger : EventLogWriter {

    override fun write(path: String, timestamp: String, tag: String, event: String) {
        // Exceptions, for example from opening the file, are swallowed, so a failed write is
        // silently lost.
        try {
            val line = arrayOf(timestamp, tag, event)
            createCsvWriter(path).use { writer ->
                writer.writeNext(line)
                writer.flush()
            }
        } catch (ignored: Exception) {
        }
    }

    @Throws(IOException::class)
    private fun createCsvWriter(logFileName: String): CSVWriter {
        // Passing true opens the file in append mode, so earlier rows are kept.
        val eventsLogWriter = FileWriter(logFileName, true)
        return CSVWriter(eventsLogWriter)
    }
}
