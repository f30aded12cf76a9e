package ru.mivitra.life

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import androidx.work.testing.WorkManagerTestInitHelper
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plibwrapper.Client
import ru.mivitra.cmp.plibwrapper.Msg_Ind
import ru.mivitra.cmp.plibwrapper.Msg_Req
import ru.mivitra.cmp.plibwrapper.PlibBackend
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import ru.mivitra.component.MessengerData
import ru.mivitra.component.domain.interactor.chat.sync.ChatSyncInteractor
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.torronor.appbase.ui.ChatActivity
import ru.mivitra.torronor.appbase.ui.forward.ExternalForwardActivity
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.app.application.App

/**
 * Another app shares [share] (ACTION_SEND) with the messenger, signed in as [me]: the chat with
 * [partner] is picked in the forward screen and confirmed; the main screen opens the chat, which
 * sends it. Gives the message as the partner receives it.
 */
internal fun shareFromAnotherApp(share: Intent, me: String, partner: String): Msg_Ind = with(MainScreen) {
    // a WorkManager with App's configuration that runs the work (the message goes out in a worker)
    val app = RuntimeEnvironment.getApplication() as App
    WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
    // the backend knows the app's support bot (its chat is made at every chat sync)
    PlibBackend.get().register("000000000000", "bot")
    signIn(me)
    val partnerPhone = MessengerData.phone(partner)
    partnerPhone.Send(Client.Request(10, Msg_Req().apply { dnum = me; chat_private = 1; channel = 0; text = "hi" }))
    // the chat is in the app's store, as an earlier sync left it
    val koin = StandAloneContext.getKoin().koinContext
    MessengerData.awaitTrue(app) {
        koin.get<ChatSyncInteractor>().updateAllChatsByHindex().subscribeOn(Schedulers.io()).blockingAwait(30, TimeUnit.SECONDS)
        Single.fromCallable { koin.get<ChatInfoProvider>().getAllChatsAsList() }.subscribeOn(Schedulers.io()).blockingGet().isNotEmpty()
    }

    val screen = Screen(Robolectric.buildActivity(ExternalForwardActivity::class.java, share).setup())
    screen.until("the chat with $partner") { screen.find(partner) != null }
    screen.step("click:$partner")
    screen.until("the confirmation") { screen.find("positive_button") != null }
    screen.step("click:positive_button")
    screen.until("the chat") { screen.activity is ChatActivity }

    return receivedBy(screen, partnerPhone)
}

/** The message that [phone] receives next, while the app's work runs on a device online. */
internal fun receivedBy(screen: Screen, phone: Client): Msg_Ind {
    val app = RuntimeEnvironment.getApplication()
    var received: Msg_Ind? = null
    MessengerData.awaitTrue(app) {
        screen.idle(100)
        MainScreen.online(app)
        val indicator = phone.Receive(100)
        val event = if (indicator.event) PlibEvent(indicator) else null
        if (event?.isOfType(TorronorAPI_Ind.Msg_Ind) == true) received = Msg_Ind(event.rawObject)
        received != null
    }
    return received ?: error("the partner received nothing")
}

/**
 * Job: a text shared from another app (ACTION_SEND) goes to the chat picked in the messenger's
 * forward screen, through the main screen, into the chat, which sends it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class ShareTest {

    @Test
    fun aTextSharedFromAnotherAppIsSentToThePickedChat() {
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "shared from another app")
        assertEquals("shared from another app", shareFromAnotherApp(share, "992900000046", "992900000047").text)
    }
}

/** Job: an image shared from another app is sent as a file to the chat picked. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class ShareImageTest {

    @Test
    fun anImageSharedFromAnotherAppIsSentToThePickedChat() {
        // the other app's picture, outside this app's storage
        val picture = File.createTempFile("shared", ".png").apply {
            deleteOnExit()
            FileOutputStream(this).use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val share = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picture))
        val received = shareFromAnotherApp(share, "992900000048", "992900000049")
        assertNotEquals(0L, received.file_hash)
    }
}
