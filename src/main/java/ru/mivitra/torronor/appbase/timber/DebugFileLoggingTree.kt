/*
 * Forwards each Timber log call to the standard debug output through the parent tree and also to
 * the injected EngineerLogger. A null tag becomes empty, and a throwable adds a THROWN prefix with
 * its localized message.
 */
package ru.mivitra.torronor.appbase.timber

import android.annotation.SuppressLint
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import ru.mivitra.feature.logging.domain.EngineerLogger
import timber.log.Timber

class DebugFileLoggingTree : Timber.DebugTree(), KoinComponent {

    private val engineerLogger: EngineerLogger by inject()

    @SuppressLint("TimberArgCount")
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        super.log(priority, tag, message, t)
        val thrown = if (t == null) "" else "THROWN: ${t.localizedMessage}: "
        engineerLogger.log(tag ?: "", thrown + message)
    }
}
