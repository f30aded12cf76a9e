/*
 * Turns share and forward intents into navigation destinations. Each public method reads its
 * extras and returns a Single that either builds the destination on the io scheduler or fails with
 * IllegalStateException when a chat id or chat list is missing. The intent's last-share id is kept
 * in general settings under one key. destinationByIntent compares the stored id with the incoming
 * one so that a share already handled opens only the chat, while the other methods simply
 * overwrite the id.
 */
package ru.mivitra.torronor.appbase.interactors

import android.content.Intent
import android.os.Parcelable
import ru.mivitra.component.domain.interactor.message.ForwardingMessageContentDto
import ru.mivitra.components.coredata.dto.chatlist.ChatInfoDto
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.mivitra.components.coredata.provider.SettingItem
import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.components.coredata.provider.SettingsScope
import ru.mivitra.torronor.appbase.navigation.Destination
import timber.log.Timber

class ShareInteractor(
    private val settingsProvider: SettingsProvider
) {

    /**
     * The log call just runs first, and run's Unit receiver is unused. A missing chat id extra
     * reads as -1 and yields an error Single at once, and a missing share id becomes the string
     * "0".
     */
    fun destinationByIntent(intent: Intent): Single<Destination.ChatScreen> = Timber.tag("APP.LIFEBASEACTIVITY").d("destinationByIntent()").run {
        val roomId = intent.getLongExtra("ru.mivitra.life.EXTRA_CHAT_ID", -1)
        val shareId = intent.getLongExtra("ru.mivitra.life.EXTRA_LAST_SHARE_INTENT_ID", 0).toString()

        if (roomId != -1L) {
            return Single.fromCallable {
                // A null stored value never equals shareId, so the first share counts as new. For
                // example, intent id 42 with stored "41" saves "42" and returns the destination
                // with the additional intent. A redelivery, where the stored id is already "42",
                // takes the else branch.
                if (getIdFromSettings() != shareId) {
                    Timber.tag("APP.LIFEBASEACTIVITY").d("idFromSettings != shareId")
                    saveIdToSettings(shareId)
                    Destination.ChatScreen(
                        roomId,
                        false,
                        intent.getParcelableExtra<Intent>("ru.mivitra.life.EXTRA_ADDITIONAL_INTENT"),
                        false
                    )
                } else {
                    Timber.tag("APP.LIFEBASEACTIVITY").d("ELSE")
                    // Only the room id is passed here, so the additional intent from the extras is
                    // not handed over a second time.
                    Destination.ChatScreen(roomId)
                }
            }.subscribeOn(Schedulers.io())
        } else {
            return Single.error(IllegalStateException("Unable to handle share intent without chat id."))
        }
    }

    /**
     * No stored-id comparison is made here. The id is saved on the calling thread before the chat
     * id check, which blocks that thread, and saved again inside the callable. Even an intent
     * without a chat id therefore overwrites the stored id.
     */
    fun destinationForwardMultiMessagesByIntent(intent: Intent): Single<Destination.ChatScreenMultiMessages> = Timber.tag("APP.LIFEBASEACTIVITY").d("destinationForwardMultiMessagesByIntent()").run {
        val roomId = intent.getLongExtra("ru.mivitra.life.EXTRA_CHAT_ID", -1)
        // The chat list and the message list are passed through as read, and either may be null if
        // its extra is absent.
        val chatList = intent.getParcelableArrayListExtra<ChatInfoDto>("ru.mivitra.life.EXTRA_CHATS_LIST")
        val messageList = intent.getParcelableArrayListExtra<ForwardingMessageContentDto>("ru.mivitra.life.EXTRA_FORWARD_MESSAGES_LIST")
        val shareId = intent.getLongExtra("ru.mivitra.life.EXTRA_LAST_SHARE_INTENT_ID", 0).toString()

        saveIdToSettings(shareId)
        if (roomId != -1L) {
            return Single.fromCallable {
                Timber.tag("APP.LIFEBASEACTIVITY").d("idFromSettings != shareId")
                saveIdToSettings(shareId)
                Destination.ChatScreenMultiMessages(
                    roomId,
                    chatList,
                    messageList
                )
            }.subscribeOn(Schedulers.io())
        } else {
            return Single.error(IllegalStateException("destinationForwardMultiMessagesByIntent() Unable to handle share intent without chat id."))
        }
    }

    /**
     * This method requires a non-empty chat list instead of a chat id. roomId and the three
     * message fields pass through as -1 when their extras are absent.
     */
    fun destinationForwardListByIntent(intent: Intent): Single<Destination.ChatScreenMessageToListForward> = Timber.tag("APP.LIFEBASEACTIVITY").d("destinationForwardListByIntent()").run {
        val roomId = intent.getLongExtra("ru.mivitra.life.EXTRA_CHAT_ID", -1)
        val chatList = intent.getParcelableArrayListExtra<ChatInfoDto>("ru.mivitra.life.EXTRA_CHATS_LIST")
        val shareId = intent.getLongExtra("ru.mivitra.life.EXTRA_LAST_SHARE_INTENT_ID", 0).toString()

        saveIdToSettings(shareId)

        val messageId = intent.getLongExtra("ru.mivitra.life.EXTRA_FORWARD_MESSAGE_ID", -1)
        val messageChatId = intent.getLongExtra("ru.mivitra.life.EXTRA_FORWARD_MESSAGE_CHAT_ID", -1)
        val mesageIndex = intent.getLongExtra("ru.mivitra.life.EXTRA_FORWARD_MESSAGE_INDEX", -1)

        if (!chatList.isNullOrEmpty()) {
            return Single.fromCallable {
                Timber.tag("APP.LIFEBASEACTIVITY").d("idFromSettings != shareId")
                saveIdToSettings(shareId)
                Destination.ChatScreenMessageToListForward(
                    roomId,
                    chatList,
                    messageId,
                    messageChatId,
                    mesageIndex
                )
            }.subscribeOn(Schedulers.io())
        } else {
            return Single.error(IllegalStateException("Unable to handle share intent without chat id."))
        }
    }

    /**
     * This follows the single-message list forward, but carries a message list (possibly null) in
     * place of the room id and message fields.
     */
    fun destinationForwardListMultiMessagesByIntent(intent: Intent): Single<Destination.ChatListForwardMultiMessages> = Timber.tag("APP.LIFEBASEACTIVITY").d("destinationForwardListMultiMessagesByIntent()").run {
        val chatList = intent.getParcelableArrayListExtra<ChatInfoDto>("ru.mivitra.life.EXTRA_CHATS_LIST")
        val messageList = intent.getParcelableArrayListExtra<ForwardingMessageContentDto>("ru.mivitra.life.EXTRA_FORWARD_MESSAGES_LIST")
        val shareId = intent.getLongExtra("ru.mivitra.life.EXTRA_LAST_SHARE_INTENT_ID", 0).toString()

        saveIdToSettings(shareId)

        if (!chatList.isNullOrEmpty()) {
            return Single.fromCallable {
                Timber.tag("APP.LIFEBASEACTIVITY").d("idFromSettings != shareId")
                saveIdToSettings(shareId)
                Destination.ChatListForwardMultiMessages(
                    chatList,
                    messageList
                )
            }.subscribeOn(Schedulers.io())
        } else {
            return Single.error(IllegalStateException("Unable to handle share intent without chat id."))
        }
    }

    /**
     * The additional intent is read on the calling thread and may be null. The share id is saved
     * before the check and again on the io thread.
     */
    fun destinationListByIntent(intent: Intent): Single<Destination.ChatListSharing> = Timber.tag("APP.LIFEBASEACTIVITY").d("destinationListByIntent()").run {
        val chatList = intent.getParcelableArrayListExtra<ChatInfoDto>("ru.mivitra.life.EXTRA_CHATS_LIST")
        val shareId = intent.getLongExtra("ru.mivitra.life.EXTRA_LAST_SHARE_INTENT_ID", 0).toString()
        saveIdToSettings(shareId)
        val additionalIntent = intent.getParcelableExtra<Intent>("ru.mivitra.life.EXTRA_ADDITIONAL_INTENT")

        if (!chatList.isNullOrEmpty()) {
            return Single.fromCallable {
                Timber.tag("APP.LIFEBASEACTIVITY").d("idFromSettings != shareId")
                saveIdToSettings(shareId)
                Destination.ChatListSharing(
                    chatList,
                    additionalIntent
                )
            }.subscribeOn(Schedulers.io())
        } else {
            return Single.error(IllegalStateException("Unable to handle share intent without chat id."))
        }
    }

    /**
     * This blocks until the setting is read. It is called only from inside fromCallable, so it
     * runs on the io scheduler thread. The safe call gives null whenever blockingGet does.
     */
    private fun getIdFromSettings() = settingsProvider
            .getSettingByName(SettingsScope.General, "ru.mivitra.coredata.LAST_SHARE_INTENT_ID")
            .subscribeOn(Schedulers.io())
            .blockingGet()
            ?.value

    /**
     * This writes under the same key getIdFromSettings reads and blocks until the write completes.
     * blockingAwait rethrows a write error, so for the calls made before the check, the public
     * method throws directly instead of returning an error Single.
     */
    private fun saveIdToSettings(value: String) = settingsProvider
            .setSetting(
                    SettingItem(
                            SettingsScope.General,
                            "ru.mivitra.coredata.LAST_SHARE_INTENT_ID",
                            value
                    )
            )
            .subscribeOn(Schedulers.io())
            .blockingAwait()
}
