/*
 * Shared helpers for the chat tests. ChatHost is a plain AppCompatActivity carrying the navigator
 * interfaces a ChatFragment needs; every navigation is a no-op except opening the single-image
 * viewer and sharing a message's file. openChat starts Koin with the chat's modules and local
 * definitions and stores a session. It then has the partner send "hi there", polls a chat sync
 * until exactly one chat is stored, and hosts a ChatFragment for that chat in a ChatHost. rows and
 * rowWithText lay the message list out at a fixed size and read its children, received takes one
 * indicator from a phone and checks it for a message, and shown formats screen and store state for
 * failure messages.
 */
package ru.mivitra.feature.chat

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinContext
import org.koin.dsl.module.module
import org.koin.standalone.StandAloneContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import ru.mivitra.android.chat.stickerpack.ui.StickersPanelWidget
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plibwrapper.Client
import ru.mivitra.cmp.plibwrapper.Msg_Ind
import ru.mivitra.cmp.plibwrapper.Msg_Req
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import ru.mivitra.component.MessengerData
import ru.mivitra.component.domain.interactor.di.domainInteractorsNetworkInteractorModule
import ru.mivitra.component.domain.interactor.di.domainInteractorsSettingsInteractorModule
import ru.mivitra.component.domain.interactor.di.domainInteractorsUserInteractorModule
import ru.mivitra.component.domain.interactor.chat.sync.ChatSyncInteractor
import ru.mivitra.component.domain.interactor.message.ForwardingMessageContentDto
import ru.mivitra.components.coredata.di.coreDataDbUserSessionProviderModule
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.components.coredata.provider.MessageProvider
import ru.mivitra.components.coredata.provider.UserSessionProvider
import ru.mivitra.contactprofile.domain.GroupProfileInteractor
import ru.mivitra.contactprofile.domain.provider.ContactChatDataProvider
import ru.mivitra.contactprofile.presentation.navigation.GroupProfileNavigator
import ru.mivitra.contactprofile.presentation.navigation.listener.AvatarSelectorListener
import ru.mivitra.contactprofile.presentation.navigation.listener.ContactSelectorListener
import ru.mivitra.feature.chat.chat.ChatFragment
import ru.mivitra.feature.chat.chat.attachment.Attachments
import ru.mivitra.feature.chat.chat.viewer.SingleItemViewerFragment
import ru.mivitra.feature.chat.di.ChatComponent
import ru.mivitra.feature.chat.di.chatLazyModule
import ru.mivitra.feature.chat.di.chatModule
import ru.mivitra.feature.chat.domain.chat.CallType
import ru.mivitra.feature.chat.domain.navigation.ChatNavigator
import ru.mivitra.rbcontactselector.presentation.navigation.RbContactSelectorListener
import ru.mivitra.rbcontactselector.presentation.navigation.RbTypeSelector
import ru.mivitra.rbgroupchat.model.ContactsItemModel
import ru.mivitra.rbgroupchat.presentation.navigation.RbGalleryListener
import ru.mivitra.rbgroupchat.presentation.navigation.RbGroupChatNavigator
import ru.mivitra.rbtransferrights.presentation.navigation.RbTransferRightsListener
import ru.mivitra.settings.modules.base.interactors.SaveToGalleryInteractor
import ru.mivitra.shared.android.router.NavHostActivity
import ru.mivitra.shared.android.router.Router
import ru.mivitra.torronor.lib.android.statustext.api.StatusTextUseCase
import ru.mivitra.torronor.appbase.common.MessageContentUtils

/** ChatActivity's navigator roles. */
class ChatHost : AppCompatActivity(), NavHostActivity, ChatNavigator, GroupProfileNavigator, RbGroupChatNavigator {
    /**
     * The container offered to navigation is the activity's content root, where openChat also adds
     * the ChatFragment.
     */
    override val containerViewId = android.R.id.content
    override val fragmentManager: FragmentManager get() = supportFragmentManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be set before super.onCreate so that views inflated afterwards resolve
        // the app's theme attributes.
        setTheme(ru.torronor.torronor.megafon.R.style.AppTheme) // ChatActivity's theme (the application's)
        super.onCreate(savedInstanceState)
    }

    override fun navigateToUp() {}
    override fun navigateToGroupProfile(groupId: Long) {}
    override fun navigateToRbGroupProfile(groupId: Long) {}
    override fun navigateToUserProfile(msisdn: String) {}
    override fun navigateToBrowser(url: String) {}
    override fun openViewerImageScreen(chatId: Long, messageId: Long?) {
        if (messageId == null) return // ChatActivity shows an error toast: the message has no index yet
        // Replacing the content root's fragment and adding the change to the back stack lets a
        // back press pop the viewer and bring the chat back.
        supportFragmentManager.beginTransaction().replace(android.R.id.content, SingleItemViewerFragment.newInstance(chatId, messageId), SingleItemViewerFragment.TAG)
            .addToBackStack(null).commit()
    }
    override fun openViewerMultiImageScreen(chatId: Long, messageId: Long?, messages: List<Message>) {}
    override fun forwardMessages(forwardingMessages: ArrayList<ForwardingMessageContentDto>?) {}
    override fun forwardMessage(message: Message) {}
    override fun onChatDeleted() {}
    /**
     * Only this overload shares: it hands the message to MessageContentUtils with this activity as
     * the context.
     */
    override fun shareMessageFile(message: Message) = MessageContentUtils.shareMessageFile(this, message)
    override fun shareMessageFile(chatId: Long, messageId: Long) {}
    override fun openMessageContent(message: Message) {}
    override fun saveMediaItemToGallery(message: Message) {}
    override fun makeCall(msisdn: String, callType: CallType) {}
    override fun saveToContacts(name: String, number: String) {}
    override fun shareMessageLink(message: Message) {}
    override fun openSelectAvatarScreen(listener: AvatarSelectorListener) {}
    override fun openSelectContactsScreen(listener: ContactSelectorListener) {}
    override fun doDeleteGroupAndLeft() {}
    override fun openRbGroupChatScreen(participants: List<ContactsItemModel>) {}
    override fun openRbContactSelectorScreen(singleChoice: Boolean, rbListener: RbContactSelectorListener?, type: RbTypeSelector, contacts: List<ContactsItemModel>?) {}
    override fun openGallery(rbGalleryListener: RbGalleryListener?) {}
    override fun onChatCreated(id: Long) {}
    override fun openContactDetailsScreen(id: Long) {}
    override fun openTransferRightsScreen(chatId: Long, ownerMsisdn: List<String>, administratorsMsisdn: List<String>, participantsMsisdn: List<String>, rbTransferRightsListener: RbTransferRightsListener?) {}
}

/** The chat's Koin definitions as the app gives them, with the partner's first message received. */
internal fun openChat(app: Application, me: String, more: List<org.koin.dsl.module.Module> = emptyList(), partnerPhone: () -> Client): Triple<KoinContext, ChatHost, Long> {
    // Koin is started with the session, interactor and chat modules plus the definitions below,
    // followed by any extra modules the caller passes in more.
    val koin = MessengerData.start(app, me, listOf(
        coreDataDbUserSessionProviderModule, domainInteractorsNetworkInteractorModule, domainInteractorsSettingsInteractorModule, domainInteractorsUserInteractorModule,
        chatModule, chatLazyModule, module {
        // Turns on the GSM channel in the chat's configuration.
        single { ChatComponent.Config(isTorronorGsmAvailable = true) }
        // The file size limit under its named key: 50 × 1024 × 1024 = 52,428,800 bytes.
        single("MaxFileSizeToSendMessage") { 50L * 1024 * 1024 }
        single { SaveToGalleryInteractor(get()) }
        // A status text stream that never emits, so no status text ever arrives.
        single<StatusTextUseCase> { object : StatusTextUseCase { override fun observe(msisdn: String?) = io.reactivex.Observable.never<String>() } }
        // The chat's shared-files count is always 0.
        single<ContactChatDataProvider> { object : ContactChatDataProvider { override fun getChatSharedFilesCount(contactId: Long) = Single.just(0) } }
        single { GroupProfileInteractor(get(), get(), get(), get(), get(), get(), get(), app) }
        factory<StickersPanelWidget> { object : StickersPanelWidget { override fun showStickersPanel(quotedMessage: Message?) {} } }
        // Router is built on each injection from its first parameter, which must be the
        // NavHostActivity asking for it.
        factory { Router(it.component1<NavHostActivity>()) }
    }) + more)
    // the session that sign-in stores
    koin.get<UserSessionProvider>().createSession(me, "session-$me", "device-$me").subscribeOn(Schedulers.io()).blockingGet()
    // The partner's phone sends a message to me with request id 10, which gives the sync below a
    // chat to find.
    partnerPhone().Send(Client.Request(10L, Msg_Req().apply { dnum = me; chat_private = 1; channel = 0; text = "hi there" }))
    // Set by the poll that sees the chat; if the wait never succeeds, assertTrue fails the test.
    var chatId = 0L
    assertTrue(MessengerData.awaitTrue(app) {
        // Each pass runs a full chat sync on the io scheduler and blocks for up to 30 seconds on
        // it.
        koin.get<ChatSyncInteractor>().updateAllChatsByHindex().subscribeOn(Schedulers.io()).blockingAwait(30, TimeUnit.SECONDS)
        // singleOrNull yields null both for no chats and for more than one, so the poll ends only
        // once exactly one chat is stored.
        val chat = Single.fromCallable { koin.get<ChatInfoProvider>().getAllChatsAsList() }.subscribeOn(Schedulers.io()).blockingGet().singleOrNull()
        chatId = chat?.chatId ?: 0L
        chat != null
    })
    // setup takes the activity from create through resume to visible, so it is ready to take
    // fragments.
    val host = Robolectric.buildActivity(ChatHost::class.java).setup().get()
    // commitNow attaches the fragment synchronously, so its views exist when this function
    // returns.
    host.supportFragmentManager.beginTransaction()
        .add(android.R.id.content, ChatFragment.newInstance(chatId, null, false, null, false, -1, -1, -1, null, ArrayList()), ChatFragment.TAG)
        .commitNow()
    return Triple(koin, host, chatId)
}

/**
 * Returns only the rows the RecyclerView currently holds as children, meaning those laid out
 * within the 1080x1920 window; rows scrolled out of it are not included.
 */
internal fun rows(host: Activity): List<View> {
    val list = host.findViewById<RecyclerView>(R.id.messages_rv)
    // Measuring and laying out by hand at a fixed 1080x1920 size makes the list bind and attach
    // its visible rows when this is called, without waiting for a frame.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 1920)
    return (0 until list.childCount).map { list.getChildAt(it) }
}

/**
 * The first row whose body_tv text equals text exactly; rows without a body_tv never match, and
 * null means that no laid-out row matches.
 */
internal fun rowWithText(host: Activity, text: String): View? =
    rows(host).firstOrNull { it.findViewById<TextView>(R.id.body_tv)?.text?.toString() == text }

/** What the screen and the store hold, for a failure's message. */
internal fun shown(koin: KoinContext, host: Activity, chatId: Long): String {
    // The chat's last stored message, read on the io scheduler and blocked on.
    val last = koin.get<MessageProvider>().getLastMessage(chatId).subscribeOn(Schedulers.io()).blockingGet()
    // Lists each row's body text (null for rows without one), the latest toast, and the last
    // stored message's body, file name and two status fields.
    return "rows ${rows(host).map { it.findViewById<TextView>(R.id.body_tv)?.text }}, toast ${ShadowToast.getTextOfLatestToast()}, " +
        "last stored ${last.body}/${last.fileName} ${last.status} ${last.statusCode}"
}

/**
 * Reads one indicator from phone and returns true only when it is a message event that what
 * accepts; any other indicator is consumed and dropped, which is why callers poll this in a loop.
 */
internal fun received(phone: Client, what: (Msg_Ind) -> Boolean): Boolean {
    val indicator = phone.Receive(100)
    val event = if (indicator.event) PlibEvent(indicator) else null
    // what runs only for a message event, so a side effect inside it, such as recording a field,
    // happens only for messages.
    return event?.isOfType(TorronorAPI_Ind.Msg_Ind) == true && what(Msg_Ind(event.rawObject))
}
