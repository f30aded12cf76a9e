/*
 * Receives pjsua2 log entries and prints each message text to standard output.
 */
package ru.torronor.torronor.megafon.calls

import org.pjsip.pjsua2.LogEntry
import org.pjsip.pjsua2.LogWriter

class MyLogWriter : LogWriter() {

    override fun write(entry: LogEntry) {
        val msg = entry.msg
        println(msg)
    }
}
