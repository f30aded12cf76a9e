package ru.mivitra.feature.chat

import android.Manifest
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.work.testing.WorkManagerTestInitHelper
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Test
import org.koin.standalone.StandAloneContext
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.mivitra.cmp.plibwrapper.Client
import ru.mivitra.cmp.plibwrapper.Msg_Req
import ru.mivitra.cmp.plibwrapper.PlibBackend
import ru.mivitra.component.MessengerData
import ru.mivitra.component.until
import ru.mivitra.components.coredata.dao.ContactsDao
import ru.mivitra.components.coredata.dao.PhonesDao
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.components.coredata.entity.PhonesItem
import ru.mivitra.life.MainScreen
import ru.mivitra.torronor.appbase.ui.CallActivity
import ru.mivitra.torronor.appbase.ui.ChatActivity
import ru.torronor.torronor.megafon.app.application.App

/**
 * Job: the chat toolbar's call (under App): the chat of a phone-book contact who uses the messenger,
 * opened from the chats page, calls them over the messenger, over GSM and by video; each opens the call screen. One test a class: the plib stand-in's client lives once a JVM.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class ChatCallTest {

    @Test
    fun theToolbarCallsThePartner() = with(MainScreen) {
        val app = RuntimeEnvironment.getApplication() as App
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        val me = "992900000103"
        val partner = "992900000104"
        PlibBackend.get().register("000000000000", "bot") // the app's support bot, which a chat sync asks for
        signIn(me)
        // the partner in the phone book, as the contacts' sync stores a messenger user
        val koin = StandAloneContext.getKoin().koinContext
        Single.fromCallable {
            val id = koin.get<ContactsDao>().insertContact(ContactsItem(displayName = "Anna", msisdn = partner, isTorronorUser = true, acpContactId = 1L))
            koin.get<PhonesDao>().insertPhone(PhonesItem(id, partner, partner, isPrimary = true, isTorronorUser = true))
        }.subscribeOn(Schedulers.io()).blockingGet()
        val screen = messengerTab()
        MessengerData.phone(partner).Send(Client.Request(10, Msg_Req().apply { dnum = me; chat_private = 1; channel = 0; text = "call me" }))
        screen.until("the chat on the chats page") {
            online(app)
            screen.find("Anna") != null
        }
        screen.step("click:Anna")
        var toolbar: Toolbar? = null
        screen.until("the chat's call item") {
            toolbar = (screen.activity as? ChatActivity)?.let { screen.find("title_tv") }
                ?.let { generateSequence(it.parent) { p -> p.parent }.filterIsInstance<Toolbar>().firstOrNull() }
            toolbar?.menu?.findItem(R.id.make_call) != null
        }
        val host = screen.activity as ChatActivity
        // each call type offered once the partner is known as a messenger user opens the call screen
        for (type in listOf(R.string.chat_call_audio_ip, R.string.chat_call_audio_gsm, R.string.chat_call_video_ip).map(app::getString)) {
            val types = until("the messenger's call types") {
                toolbar!!.menu.performIdentifierAction(R.id.make_call, 0)
                val dialog = until("the call types") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
                dialog.listView.takeIf { list -> (0 until list.adapter.count).any { list.adapter.getItem(it) == type } } ?: run { dialog.dismiss(); null }
            }
            val index = (0 until types.adapter.count).indexOfFirst { types.adapter.getItem(it) == type }
            types.performItemClick(types.getChildAt(index), index, types.adapter.getItemId(index))
            until("the call screen of \"$type\"") { shadowOf(host).nextStartedActivity?.takeIf { it.component?.className == CallActivity::class.java.name } }
        }
    }
}
