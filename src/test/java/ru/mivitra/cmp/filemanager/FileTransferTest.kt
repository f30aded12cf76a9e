package ru.mivitra.cmp.filemanager

import android.app.Application
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mivitra.cmp.filemanager.api.FileManager
import ru.mivitra.cmp.filemanager.data.dao.CacheDao
import ru.mivitra.cmp.filemanager.di.fileManagerModule
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.cmp.plib.api.messages.ChatMessage
import ru.mivitra.cmp.plibwrapper.PlibBackend
import ru.mivitra.component.MessengerData

/** Job: upload (on the io threads, as the app does)  a message file to the backend (the plib stand-in) and download it again. */
@RunWith(RobolectricTestRunner::class)
// PlibClientHolder is instrumented so that its System.loadLibrary("plib") is a no-op: the stand-in is Java.
// The extra package gives this class a sandbox of its own: the session objects (Onliner, SessionModel)
// live once per process, as in the app, and must not carry over from another test class.
@Config(application = Application::class, instrumentedPackages = ["ru.mivitra.cmp.plib.di", "ru.mivitra.cmp.filemanager.di"])
class FileTransferTest {

    @After
    fun tearDown() {
        StandAloneContext.stopKoin()
    }

    @Test
    fun uploadsAndDownloadsAMessageFile() {
        val app = RuntimeEnvironment.getApplication()
        val koin = StandAloneContext.startKoin(MessengerData.plib(app) + fileManagerModule)
        PlibBackend.get().register("992900000002", "device-2")
        koin.koinContext.get<TorronorBackend.RegistrarService>()
            .accountLogin("992900000002", "session-2", "device-2").blockingAwait(30, TimeUnit.SECONDS)

        val content = ByteArray(70_000) { (it % 251).toByte() }
        val source = File(app.cacheDir, "notes.bin").apply { writeBytes(content) }
        val fileManager = koin.koinContext.get<FileManager>()

        val sent = fileManager.sendMessageFile(77L, 4242L, source, ChatMessage.FileType.Binary, "notes.bin")
            .subscribeOn(Schedulers.io()).timeout(30, TimeUnit.SECONDS).blockingLast()
        assertTrue(sent.ready)

        fileManager.invalidateMessageCacheItem(77L, 4242L).subscribeOn(Schedulers.io()).blockingAwait()
        val received = fileManager.getMessageFile(77L, 4242L, ChatMessage.FileType.Binary, false, false)
            .filter { it.ready }
            .subscribeOn(Schedulers.io())
            .timeout(30, TimeUnit.SECONDS).blockingFirst()
        assertArrayEquals(content, File(received.path!!).readBytes())

        // a second file sent in the same message keeps the first one's cache entry
        val second = File(app.cacheDir, "notes2.bin").apply { writeBytes(content.copyOf(1_000)) }
        fileManager.sendMessageFile(77L, 4243L, second, ChatMessage.FileType.Binary, "notes2.bin")
            .subscribeOn(Schedulers.io()).timeout(30, TimeUnit.SECONDS).blockingLast()
        assertTrue(koin.koinContext.get<CacheDao>().findMessageFileVariants(4242L, 77L)
            .subscribeOn(Schedulers.io()).blockingGet().isNotEmpty())
    }
}
