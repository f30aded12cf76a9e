/*
 * Forwards every Timber log call, whatever its priority, only to the injected EngineerLogger. A
 * null tag becomes an empty string, and a throwable prefixes the message with THROWN and its
 * localized message.
 */
package ru.mivitra.torronor.appbase.timber

import android.annotation.SuppressLint
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import ru.mivitra.feature.logging.domain.EngineerLogger
import timber.log.Timber

class FileLoggingTree : Timber.Tree(), KoinComponent {

    private val engineerLogger: EngineerLogger by inject()

    @SuppressLint("TimberArgCount")
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val thrown = if (t == null) "" else "THROWN: ${t.localizedMessage}: "
        engineerLogger.log(tag ?: "", thrown + message)
    }
}
