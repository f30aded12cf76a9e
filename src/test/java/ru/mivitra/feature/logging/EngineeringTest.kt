/*
 * Checks the engineering fragment's log scopes with a real AppEngineerLogger bound in Koin over a
 * writer that appends "tag text" lines to one file per phase under filesDir/engineer. Each test
 * builds the logger and rotates it, loads the logging module with that logger into the running
 * Koin, and hosts the fragment in a themed activity. It then clicks scope rows that row finds by
 * their title. The first test follows the share intent to the zip and reads its first entry. The
 * second reads the writer's file directly.
 */
package ru.mivitra.feature.logging

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.util.zip.ZipInputStream
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module.module
import org.koin.standalone.StandAloneContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mivitra.component.until
import ru.mivitra.feature.logging.di.engineerLoggerModule
import ru.mivitra.feature.logging.domain.AppEngineerLogger
import ru.mivitra.feature.logging.domain.EngineerLogWriter
import ru.mivitra.feature.logging.domain.EngineerLogger
import ru.mivitra.feature.logging.domain.LogScopes
import ru.mivitra.feature.logging.ui.EngineeringFragment
import ru.mivitra.torronor.shared.android.storage.FilemanagerStorageParams

/**
 * Job: zip and share the app's logs (EngineeringFragment, under App with its Koin; the settings'
 * version text that opens it is off in Life, and nothing binds an EngineerLogger, so the test binds
 * one over a plain file writer). A scope switched on collects its tags; "Send logs" shares the zip
 * through the app's file provider authority.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class EngineeringTest {

    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before super.onCreate, so the fragment's views inflate against the
            // app's theme attributes.
            setTheme(ru.torronor.torronor.megafon.R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun aScopeSwitchedOnIsCollectedAndItsLogsSharedAsAZip() {
        val app = RuntimeEnvironment.getApplication()
        // The writer keeps one file. init points it at the phase's path and creates its folder;
        // write appends one line and throws while init has not set the file.
        val writer = object : EngineerLogWriter {
            var file: File? = null
            override fun init(phase: String) { file = File(locate(phase)).apply { parentFile!!.mkdirs() } }
            override fun locate(phase: String) = File(app.filesDir, "engineer/$phase.log").path
            override fun write(tag: String, text: String) = file!!.appendText("$tag $text\n")
        }
        // rotate runs before any log, since a write before the file is set would throw.
        val logger = AppEngineerLogger(writer, app, LogScopes.provide()).apply { rotate() }
        // Loading the logging module together with this single makes the fragment resolve the
        // logger built here.
        StandAloneContext.getKoin().koinContext.loadModules(listOf(engineerLoggerModule, module { single<EngineerLogger> { logger } }))
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, EngineeringFragment()).commitNow()

        // Logged while the scope is still off, so it must not reach the zip, as the assertion at
        // the end shows.
        logger.log("SIP_CALL", "before the switch")
        // Switches the SIP calls scope on. The expected zip shows SIP_CALL as collected and
        // CONTACTS as not.
        row(host, "SIP calls").performClick()
        logger.log("SIP_CALL", "call placed")
        logger.log("CONTACTS", "not in the scope")
        // Send logs is not clickable at first, so the click waits for isEnabled.
        until("Send logs enabled") { row(host, "Send logs").takeIf { it.isEnabled } }.performClick()

        // nextStartedActivity stays null until the share is started. What starts is a chooser that
        // wraps the share intent in EXTRA_INTENT.
        val chooser = until("the share chooser") { shadowOf(host).nextStartedActivity }
        val stream = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // the shared file, read where the zip is made (Robolectric's content resolver opens no provider's file descriptor)
        val zip = File(StandAloneContext.getKoin().koinContext.get<FilemanagerStorageParams>().cacheDir, "log/${stream.lastPathSegment}")
        // Only the first entry is read. It must hold exactly the one line logged while the scope
        // was on.
        val zipped = ZipInputStream(zip.inputStream()).use { it.nextEntry; it.readBytes().decodeToString() }
        assertEquals("SIP_CALL call placed\n", zipped)
    }

    @Test
    fun aScopeSwitchedOffStopsCollectingItsTags() {
        val app = RuntimeEnvironment.getApplication()
        val writer = object : EngineerLogWriter {
            var file: File? = null
            override fun init(phase: String) { file = File(locate(phase)).apply { parentFile!!.mkdirs() } }
            override fun locate(phase: String) = File(app.filesDir, "engineer/$phase.log").path
            override fun write(tag: String, text: String) = file!!.appendText("$tag $text\n")
        }
        val logger = AppEngineerLogger(writer, app, LogScopes.provide()).apply { rotate() }
        StandAloneContext.getKoin().koinContext.loadModules(listOf(engineerLoggerModule, module { single<EngineerLogger> { logger } }))
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, EngineeringFragment()).commitNow()

        // The same row clicked twice switches the scope on, then off again.
        row(host, "SIP calls").performClick()
        logger.log("SIP_CALL", "while on")
        row(host, "SIP calls").performClick()
        logger.log("SIP_CALL", "after the switch off")

        // Only the line logged between the two clicks is in the file; nothing was logged before
        // the first.
        assertEquals("SIP_CALL while on\n", writer.file!!.readText())
    }

    /** The preference row titled [title], laid out. */
    private fun row(host: AppCompatActivity, title: String): View = until("the row $title") {
        // Null until a laid-out row has the title, which keeps until waiting; the row found is
        // returned.
        val list = host.findViewById<RecyclerView>(androidx.preference.R.id.recycler_view)
        // A RecyclerView has no children until it is measured and laid out. A fixed exact 1080 by
        // 1920 size lets the rows be matched by title.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(android.R.id.title)?.text == title }
    }
}
