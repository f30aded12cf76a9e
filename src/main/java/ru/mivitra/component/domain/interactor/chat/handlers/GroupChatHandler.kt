/*
 * Syncs one remote group chat into local storage, acting as the ChatHandler for Chat.Group. update
 * looks up the local ChatInfo by id. If it is found, it rebuilds the record from remote data but
 * keeps the local history indices, keeps the avatar uri while the avatar id is unchanged, and may
 * keep the local last message. Any error on that path falls back to saving a fresh record built
 * only from remote data. It then asks ContactsProvider to create contacts for participant numbers
 * it lacks. createChatInfo is the shared builder for both paths.
 */
package ru.mivitra.component.domain.interactor.chat.handlers

import io.reactivex.Completable
import ru.mivitra.cmp.plib.api.chats.Chat
import ru.mivitra.component.domain.interactor.chat.toLastMessageDto
import ru.mivitra.components.coredata.dao.LastMessageDTO
import ru.mivitra.components.coredata.entity.ChatInfo
import ru.mivitra.components.coredata.entity.ChatType
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.components.coredata.provider.ContactsProvider
import timber.log.Timber

class GroupChatHandler(
    private val chatInfoProvider: ChatInfoProvider,
    private val contactsProvider: ContactsProvider
) : ChatHandler<Chat.Group> {
    override fun update(remoteChat: Chat.Group): Completable {
        return chatInfoProvider.getChatInfo(remoteChat.id)
            .doOnSubscribe { Timber.tag(TAG).d("Updating chat: ${remoteChat.id}") }
            .flatMapCompletable { localChat ->
                updateLocalChat(remoteChat, localChat)
            }
            .onErrorResumeNext {
                Timber.tag(TAG).e("onErrorResumeNext: fallback stream creates a new chat: ${remoteChat.id}")
                // This runs for errors from getChatInfo and from updateLocalChat alike, so a
                // failed update also ends in saveLocalChat.
                saveLocalChat(remoteChat)
            }
    }

    private fun updateLocalChat(remoteChat: Chat.Group, localChat: ChatInfo): Completable {
        // defer builds the record only on subscription, and an exception thrown while building
        // becomes a stream error that reaches the fallback in update.
        return Completable.defer {
            // The avatar is kept only when both ids match: local 5 and remote 5 give (5, local
            // uri), while local 5 and remote 7, or a null local id, give (7, null), which clears
            // the cached uri.
            val (remoteAvatarId: Long?, localAvatarUri: String?) =
                if (localChat.backendAvatarId == null || localChat.backendAvatarId != remoteChat.chatAvatarId) {
                    remoteChat.chatAvatarId to null
                } else {
                    localChat.backendAvatarId to localChat.avatarUri
                }

            // createChatInfo zeroes historyIndex and replaceHindex, so all five hindex values are
            // copied back from the local record.
            val updatedLocalChat = createChatInfo(remoteChat)
                .copy(
                    historyIndex = localChat.historyIndex,
                    readHindex = localChat.readHindex,
                    deletedHindex = localChat.deletedHindex,
                    finalHindex = localChat.finalHindex,
                    replaceHindex = localChat.replaceHindex,
                    lastMessage = remoteChat.selectLastMessage(localChat),
                    avatarUri = localAvatarUri,
                    backendAvatarId = remoteAvatarId
                )

            // The local record's createdLocally flag is passed through here, whereas saveLocalChat
            // passes false.
            chatInfoProvider.createChat(updatedLocalChat, localChat.createdLocally)
        }
    }

    private fun Chat.selectLastMessage(local: ChatInfo): LastMessageDTO? = when {
        // The local message is kept only when the remote one is null and local.lastMessage is null
        // or has a null isIncoming. A null remote message with a non-null local isIncoming yields
        // null.
        lastMessage == null && local.lastMessage?.isIncoming == null -> {
            local.lastMessage
        }
        else -> lastMessage?.toLastMessageDto()
    }


    private fun saveLocalChat(remoteChat: Chat.Group): Completable {
        return Completable.defer {
            // With updateHindex set to true, a new record takes historyIndex from the server
            // instead of 0, while replaceHindex still starts at 0.
            val localChat = createChatInfo(remoteChat, true)
            chatInfoProvider.createChat(localChat, false)
                .andThen(createMissingContacts(remoteChat.participantsMsisdn))
        }
    }

    /**
     * Contacts are created only after createChat completes. Errors are logged and then completed,
     * so they never fail the save, and the Single's result is dropped.
     */
    private fun createMissingContacts(msisdns: List<String>) = contactsProvider
        .createDirtyContactsForMissingMsisdns(msisdns)
        .doOnError {
            Timber.tag(TAG).e(
                "createContactIfMissing($msisdns): unable to create a new dirty contact: (${it.localizedMessage})"
            )
        }
        .ignoreElement()
        .onErrorComplete()
        .doOnComplete {
            Timber.tag(TAG).d(
                "createContactIfMissing($msisdns): the contact created with no errors"
            )
        }

    companion object {
        const val TAG = "CHAT.Group"
    }

    /**
     * avatarUri and lastTypingText start null and isDeleted starts false. participantsCount is the
     * size of participantsMsisdn, so three numbers give 3.
     */
    private fun createChatInfo(remoteChat: Chat.Group, updateHindex: Boolean = false) = run {
        Timber.tag(TAG).d("createChatInfo() // chatId=${remoteChat.id}")
        ChatInfo(
            chatId = remoteChat.id,
            chatType = ChatType.GROUP,
            chatTitle = remoteChat.name,
            chatDescription = remoteChat.description,
            participantsMsisdn = remoteChat.participantsMsisdn,
            administratorsMsisdn = remoteChat.adminsMsisdn,
            ownerMsisdn = remoteChat.ownerMsisdn,
            participantsCount = remoteChat.participantsMsisdn.size,
            historyIndex = if (updateHindex) remoteChat.historyIndex else 0,
            deletedHindex = remoteChat.deletedHindex,
            finalHindex = remoteChat.finalHindex,
            replaceHindex = 0,
            msgLastIndex = remoteChat.msgLastIndex,
            msgStartIndex = remoteChat.msgStartIndex,
            lastMessage = remoteChat.lastMessage?.toLastMessageDto(),
            unreadMessagesCount = remoteChat.unreadCounter,
            isLeaved = remoteChat.state == Chat.State.UserRemoved,
            isDeleted = false,
            backendAvatarId = remoteChat.chatAvatarId,
            avatarUri = null,
            readHindex = remoteChat.readHindex,
            lastTypingText = null
        )
    }

}
