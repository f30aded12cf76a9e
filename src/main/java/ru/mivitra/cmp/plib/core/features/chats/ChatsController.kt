/*
 * Exposes chat operations as RxJava streams over a shared native event source. Most methods follow
 * one path: pliba.submitRequest sends a Chats.Action, and the value it emits is handed to an
 * action handler that picks its reply out of plibEventsSource and maps it to a result. Other
 * methods, such as getChats, createGroupChat, setName and the admin, owner and description calls,
 * build a handler from their arguments alone and have no submitRequest step here. Neither pliba
 * nor plibEventsSource is declared in this class, and every method uses the same instances.
 */
package ru.mivitra.cmp.plib.core.features.chats

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import ru.mivitra.cmp.plib.api.chats.Chat
import ru.mivitra.cmp.plib.api.chats.ChatList
import ru.mivitra.cmp.plib.api.chats.ChatTyping
import ru.mivitra.cmp.plib.core.abstractions.FeatureController

class ChatsController : FeatureController() {

    /**
     * Sends a list check from the given history index (0 by default) and resolves to how local
     * history compares, as decided by CheckListAction; the value passed on is the request id that
     * the handler filters on.
     */
    fun checkUpdates(index: Long = 0): Single<Chat.History> {
        return pliba.submitRequest(
            Chats.Action.CheckList(index)
        ).flatMap {
            CheckListAction(it).observe(plibEventsSource)
        }
    }

    /**
     * Gives the same result type as getChats, but submits the request first and passes its emitted
     * value to GetChatsAction, whereas getChats has no submitRequest step.
     */
    fun getChats2(historyIndex: Long, skipDeleted: Boolean, skipInconsistent: Boolean): Observable<Chat> {
        return pliba.submitRequest(
            Chats.Action.GetChats(historyIndex)
        ).flatMapObservable {
            GetChatsAction(skipDeleted, skipInconsistent, it).observe(plibEventsSource)
        }
    }

    fun getChats(
        historyIndex: Long,
        skipDeleted: Boolean,
        skipInconsistent: Boolean
    ): Observable<Chat> {
        return GetChatsAction2(historyIndex, skipDeleted, skipInconsistent)
            .observable(plibEventsSource)
    }

    fun getChatsList(
        historyIndex: Long,
        skipDeleted: Boolean,
        skipInconsistent: Boolean
    ): Single<ChatList> {
        // Starts at 0, so an empty result gives ChatList(0, emptyList()). Deferred so every
        // subscription to the returned Single tracks its own value.
        return Single.defer {
            var maxHistoryIndex = 0L
            // Example: chats with history indexes 5, 9 and 7 give ChatList(9, all three chats);
            // toList waits for the chat stream to complete, so a stream that never completes never
            // yields a list.
            getChats(historyIndex, skipDeleted, skipInconsistent)
                .doOnNext {
                    maxHistoryIndex = maxOf(maxHistoryIndex, it.historyIndex)
                }.toList()
                .map {
                    ChatList(maxHistoryIndex, it)
                }
        }
    }

    fun createPrivateChat(msisdn: String): Single<Long> {
        return pliba.submitRequest(
            Chats.Action.CreatePrivateChat(msisdn)
        ).flatMap {
            CreatePrivateChat(msisdn, it).observe(plibEventsSource)
        }
    }

    fun createGroupChat(
        name: String,
        numbers: List<String>,
        description: String?,
        urid: Long
    ): Single<Long> {
        return CreateGroupChatAction(name, numbers, description, urid).single(plibEventsSource)
    }

    fun addParticipants(
        chatId: Long,
        numbers: List<String>,
        loadRecentMessages: Boolean
    ): Single<Long> {
        return pliba.submitRequest(
            Chats.Action.AddNumbers(chatId, numbers, loadRecentMessages)
        ).flatMap {
            AddNumbersAction(chatId, it).observe(plibEventsSource)
        }
    }
    
    fun deleteParticipants(chatId: Long, numbers: List<String>): Single<Long> {
        return pliba.submitRequest(
            Chats.Action.DeleteNumbers(chatId, numbers)
        ).flatMap {
            DeleteNumbersAction(chatId, it).observe(plibEventsSource)
        }
    }

    fun leaveChat(chatId: Long): Single<Long> {
        // Deferred so that userMsisdn is read when the Single is subscribed, not when leaveChat is
        // called; the user's own number then goes through the same DeleteNumbers path as
        // deleteParticipants.
        return Single.defer {
            pliba.submitRequest(
                Chats.Action.DeleteNumbers(chatId, listOf(pliba.sessionModel.userMsisdn))
            ).flatMap {
                DeleteNumbersAction(chatId, it).observe(plibEventsSource)
            }
        }
    }

    fun setAvatar(chatId: Long, avatarImageId: Long): Single<Long> {
        return pliba.submitRequest(
            Chats.Action.SetAvatar(chatId, avatarImageId)
        ).flatMap {
            SetAvatarAction(it).observe(plibEventsSource)
        }
    }

    fun setName(chatId: Long, chatName: String, urid: Long): Single<Long> {
        return ChatSetNameAction(chatId, chatName, urid).single(plibEventsSource)
    }

    /**
     * Reuses the SetAvatar request with an image id of 0, and the same reply handler as setAvatar.
     */
    fun clearAvatar(chatId: Long): Single<Long> {
        return pliba.submitRequest(
            Chats.Action.SetAvatar(chatId, 0)
        ).flatMap {
            SetAvatarAction(it).observe(plibEventsSource)
        }
    }

    fun deleteChat(id: Long): Single<Long> {
        return pliba.submitRequest(
            Chats.Action.DeleteChat(id)
        ).flatMap {
            DeleteChatAction(it).observe(plibEventsSource)
        }
    }

    fun getInfo(id: Long): Single<Chat> {
        return pliba.submitRequest(
            Chats.Action.GetInfo(id)
        ).flatMap {
            // userMsisdn is read only after the request's value arrives, and GetInfoAction
            // receives both.
            GetInfoAction(pliba.sessionModel.userMsisdn, it).single(plibEventsSource)
        }
    }

    fun getUnread(chatId: Long): Single<Long> {
        return pliba.submitRequest(
            Chats.Action.GetUnread(chatId)
        ).flatMap {
            GetUnreadCounter(chatId, it).single(plibEventsSource)
        }
    }

    /**
     * No request is sent here; the stream comes only from plibEventsSource through
     * ChatChangeEvent.
     */
    fun observeChanges(): Observable<Boolean> {
        return ChatChangeEvent().observe(plibEventsSource)
    }

    /**
     * Either filter may be null; ChatTypingEvents decides what a null filter means.
     */
    fun observeTyping(
        chatId: Long?,
        msisdn: String?
    ): Observable<ChatTyping> {
        return ChatTypingEvents(chatId, msisdn).observe(plibEventsSource)
    }

    /**
     * Fire-and-forget: sendFunction is called at once, and nothing is returned or awaited, unlike
     * the methods that return a Single.
     */
    fun reportTyping(chatId: Long, msisdn: String, isPrivateChat: Boolean, isTyping: Boolean) {
        pliba.sendFunction(
            Chats.Action.TypingReport(
                chatId,
                msisdn,
                isPrivateChat,
                isTyping
            )
        )
    }

    /**
     * The admin, owner and description changes return Completable, so callers learn only of
     * success or error, not an id.
     */
    fun addAdmins(chatId: Long, msisdnList: List<String>, urid: Long): Completable {
        return ChatAddAdminAction(chatId, msisdnList, urid).completable(plibEventsSource)
    }

    fun deleteAdmins(chatId: Long, msisdnList: List<String>, urid: Long): Completable {
        return ChatDeleteAdminAction(chatId, msisdnList, urid).completable(plibEventsSource)
    }

    fun getAdmins(chatId: Long, urid: Long): Single<List<String>> {
        return ChatGetAdminAction(chatId, urid).single(plibEventsSource)
    }

    fun setOwner(chatId: Long, ownerMsisdn: String, urid: Long): Completable {
        return ChatSetOwnerAction(chatId, ownerMsisdn, urid).completable(plibEventsSource)
    }

    fun setDescription(chatId: Long, text: String, urid: Long): Completable {
        return ChatSetDescriptionAction(chatId, text, urid).completable(plibEventsSource)
    }
}
