/*
 * Creates a group chat on the backend from contacts, optionally gives it an uploaded avatar,
 * stores the chat locally and emits the backend chat id. Contacts are first reduced to normalized
 * msisdns, then the backend group is created, the avatar chain runs with the new id, and the local
 * ChatInfo is written before the id goes downstream. A failing avatar chain never fails the whole
 * flow: it yields NO_ID instead.
 */
package ru.mivitra.createchat.domain

import android.content.Context
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File
import ru.mivitra.cmp.filemanager.api.FileManager
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.components.coredata.entity.ChatInfo
import ru.mivitra.components.coredata.entity.ChatType
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.torronor.appbase.utils.normalizeMsisdn
import ru.mivitra.shared.utils.rx.actOnSuccess
import ru.mivitra.shared.utils.rx.filterItemsNotNull
import ru.mivitra.shared.utils.rx.mapItems
import ru.mivitra.shared.utils.rx.zipWith

class CreateGroupChatInteractor(
    private val chatService: TorronorBackend.ChatService,
    private val chatInfoProvider: ChatInfoProvider,
    private val fileManager: FileManager,
    private val photoFileProvider: PhotoFileProvider,
    private val avatarManager: AvatarManager,
    private val context: Context
) {

    fun createGroupChat(
        name: String,
        photoUri: String?,
        participants: List<ContactsItem>
    ): Single<Long> = participants.toNormalizedMsisdns().flatMap { msisdns ->
        createGroupChatWithNormalizedParticipants(name, photoUri, msisdns)
    }

    private fun createGroupChatWithNormalizedParticipants(
        name: String,
        photoUri: String?,
        msisdns: List<String>
    ): Single<Long> = chatService.chatCreateGroup(name, msisdns)
        .zipWith { uploadAvatar(it, photoUri) }
        .actOnSuccess { createChat(it.first, name, msisdns, it.second) }
        .map { it.first }

    /**
     * onErrorReturnItem turns any failure in getting the file, uploading it or setting the avatar
     * into NO_ID, so chat creation still succeeds.
     */
    private fun uploadAvatar(chatId: Long, photoUri: String?): Single<Long> = photoFileProvider
        .getFile(context, photoUri)
        .zipWith {
            // One locally generated id is used for both the upload and chatSetAvatar.
            avatarManager
                .generateId()
                .let { avatarId -> Single.just(avatarId) }
        }.actOnSuccess {
            uploadImage(chatId, it.second, it.first)
        }.map { it.second }
        .actOnSuccess { chatService.chatSetAvatar(chatId, it).ignoreElement() }
        .onErrorReturnItem(NO_ID)

    private fun createChat(
        chatId: Long,
        name: String,
        msisdns: List<String>,
        avatarId: Long
    ): Completable = chatInfoProvider.createChat(
        ChatInfo(
            chatId = chatId,
            chatType = ChatType.GROUP,
            chatTitle = name,
            participantsMsisdn = msisdns,
            participantsCount = msisdns.size,
            backendAvatarId = if (avatarId == NO_ID) {
                // NO_ID is stored as no avatar rather than as -1.
                null
            } else {
                avatarId
            }
        ),
        true
    )

    /**
     * Errors unless exactly one emitted upload state is ready.
     */
    private fun uploadImage(
        chatId: Long,
        avatarId: Long,
        file: File
    ): Completable = fileManager.sendChatAvatar(chatId, avatarId, file)
        .filter { it.ready }
        .singleOrError()
        .ignoreElement()

    private companion object {

        const val NO_ID = -1L

        // Contacts with a null msisdn are dropped, so participantsCount can be lower than the
        // contact count.
        fun List<ContactsItem>.toNormalizedMsisdns(): Single<List<String>> = Single
            .just(this)
            .mapItems { it.msisdn }
            .filterItemsNotNull()
            .mapItems { it.normalizeMsisdn() }
    }
}
