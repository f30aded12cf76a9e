/*
 * Builds the notification channel ids and display names for incoming-call and chat-message
 * notifications from the configured channel info. Each id is a configured prefix, then for custom
 * channels a phone number or chat id, then an index from channelIdProvider; the generate and get
 * variants differ only in which channelIdProvider call supplies that index. Every reactive source
 * is subscribed on the io scheduler and awaited with blockingGet, so each method blocks its caller
 * until the value arrives and rethrows any error that is not handled. Names come from the contact
 * or chat lookup and fall back to the raw number or chat id if that lookup errors.
 */
package ru.mivitra.android.components.notifications.channel

import io.reactivex.schedulers.Schedulers
import ru.mivitra.android.components.notifications.shared.models.PushConfig
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.components.coredata.provider.ContactsProvider

class ChannelInfoProvider (
    private val config: PushConfig,
    private val contactsProvider: ContactsProvider,
    private val chatInfoProvider: ChatInfoProvider,
    private val channelIdProvider: ChannelIdProvider
) {

    /**
     * Read from config on first use by any method, then reused for the life of this instance.
     */
    private val channelInfo: PushConfig.NotificationChannelInfo by lazy {
        config.notificationChannelInfo
    }

    // INCALL
    fun generateIncallGeneralChannelId(): String {
        // The index is appended directly after the general prefix, so a prefix "call_" and index 3
        // give "call_3".
        return channelIdProvider.generateIncallGeneralChannelHIndex()
                .map { hindex -> channelInfo.incallGeneralId + hindex }
                .subscribeOn(Schedulers.io())
                .blockingGet()
    }

    /**
     * Uses the same prefix as generateIncallGeneralChannelId; only the index source differs.
     */
    fun getIncallGeneralChannelId(): String {
        return channelIdProvider.getIncallGeneralChannelHIndex()
                .map { hindex -> channelInfo.incallGeneralId + hindex }
                .subscribeOn(Schedulers.io())
                .blockingGet()
    }

    fun getIncallGeneralChannelName(): String {
        return channelInfo.incallGeneralName
    }


    fun generateIncallCustomChannelId(msisdn: String): String {
        // The msisdn sits between prefix and index: prefix "in_", msisdn "555", index 2 give
        // "in_5552".
        return channelIdProvider.generateIncallCustomChannelHIndex(msisdn)
                .map { hindex -> channelInfo.incallRootId + msisdn + hindex }
                .subscribeOn(Schedulers.io())
                .blockingGet()
    }

    fun getIncallCustomChannelId(msisdn: String): String {
        return channelIdProvider.getIncallCustomChannelHIndex(msisdn)
                .map { hindex -> channelInfo.incallRootId + msisdn + hindex }
                .subscribeOn(Schedulers.io())
                .blockingGet()
    }

    fun getIncallCustomChannelName(msisdn: String): String {
        // Only an error triggers the fallback, so a failed lookup for "555" yields the root name
        // followed by "555".
        return contactsProvider.getContactNameByMsisdn(msisdn)
                .map { name -> channelInfo.incallRootName + name.displayName }
                .onErrorReturn { channelInfo.incallRootName + msisdn }
                .subscribeOn(Schedulers.io())
                .blockingGet()
    }

    // CHATMSG
    fun generateChatMsgGeneralChannelId(): String {
        return channelIdProvider.generateChatMsgGeneralChanneHIndex()
                .map { hindex -> channelInfo.chatMsgGeneralId + hindex }
                .subscribeOn(Schedulers.io())
                .blockingGet()
    }

    fun getChatMsgGeneralChannelId(): String {
        return channelIdProvider.getChatMsgGeneralChannelHIndex()
                .map { hindex -> channelInfo.chatMsgGeneralId + hindex }
                .subscribeOn(Schedulers.io())
                .blockingGet()
    }

    fun getChatMsgGeneralChannelName(): String {
        return channelInfo.chatMsgGeneralName
    }

    fun generateChatMsgCustomChannelId(msisdn: String): String {
        // Non-numeric input throws here before any lookup. The id below still uses the original
        // string, so "0555" is indexed by 555 but the id keeps "0555".
        val phone = msisdn.toLong()

        return channelIdProvider.generateChatMsgCustomChannelHIndex(phone)
                .map { hindex -> channelInfo.chatMsgRootId + msisdn + hindex }
                .subscribeOn(Schedulers.io())
                .blockingGet()
    }

    fun getChatMsgCustomChannelId(msisdn: String): String {
        val phone = msisdn.toLong()

        // Same prefix and index source as generateChatMsgCustomChannelId(String); only the index
        // call differs.
        return channelIdProvider.getChatMsgCustomChannelHIndex(phone)
                .map { hindex -> channelInfo.chatMsgRootId + msisdn + hindex }
                .subscribeOn(Schedulers.io())
                .blockingGet()
    }

    fun getChatMsgCustomChannelName(msisdn: String): String {
        return contactsProvider.getContactNameByMsisdn(msisdn)
                .map { name -> channelInfo.chatMsgRootName + name.displayName }
                .onErrorReturn { channelInfo.chatMsgRootName + msisdn }
                .subscribeOn(Schedulers.io())
                .blockingGet()
    }

    /**
     * Uses the same prefix and the same Long-keyed index call as the msisdn overload, so chat id
     * 555 and msisdn "555" build the same id.
     */
    fun generateChatMsgCustomChannelId(chatId: Long): String {
        return channelIdProvider.generateChatMsgCustomChannelHIndex(chatId)
                .map { hindex -> channelInfo.chatMsgRootId + chatId + hindex }
                .subscribeOn(Schedulers.io())
                .blockingGet()
    }

    fun getChatMsgCustomChannelId(chatId: Long): String {

        return channelIdProvider.getChatMsgCustomChannelHIndex(chatId)
                .map { hindex -> channelInfo.chatMsgRootId + chatId + hindex }
                .subscribeOn(Schedulers.io())
                .blockingGet()
    }

    fun getChatMsgCustomChannelName(chatId: Long): String {
        // On a failed chat lookup, the chat id itself follows the root name, e.g. root name plus
        // "42".
        return chatInfoProvider.getChatInfo(chatId)
                .map { info -> channelInfo.chatMsgRootName + info.chatTitle }
                .onErrorReturn { channelInfo.chatMsgRootName + chatId }
                .subscribeOn(Schedulers.io())
                .blockingGet()
    }
}
