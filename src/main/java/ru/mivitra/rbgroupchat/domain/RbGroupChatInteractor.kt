/*
 * Creates a group chat from contact models and caches it locally, and also reads the current
 * user's contact and cached chat data. Contacts are reduced to normalized phone numbers, and the
 * chat is created on the backend. Administrators are added and the owner is set, then an optional
 * avatar is uploaded. Finally a local ChatInfo record is written, and the single emits the new
 * chat id. A failed avatar upload is replaced by the NO_ID marker, so the chat is still created
 * without an avatar.
 */
package ru.mivitra.rbgroupchat.domain

import android.content.Context

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.io.File

import ru.mivitra.cmp.filemanager.api.FileManager
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.cmp.plib.api.TorronorFile
import ru.mivitra.components.coredata.entity.ChatInfo
import ru.mivitra.components.coredata.entity.ChatType
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.components.coredata.provider.ContactsProvider
import ru.mivitra.components.coredata.provider.UserSessionProvider
import ru.mivitra.rbgroupchat.model.ContactsItemModel
import ru.mivitra.torronor.appbase.utils.normalizeMsisdn
import ru.mivitra.shared.utils.rx.actOnSuccess
import ru.mivitra.shared.utils.rx.filterItemsNotNull
import ru.mivitra.shared.utils.rx.mapItems
import ru.mivitra.shared.utils.rx.zipWith

class RbGroupChatInteractor(
    private val chatService: TorronorBackend.ChatService,
    private val chatInfoProvider: ChatInfoProvider,
    private val sessionProvider: UserSessionProvider,
    private val contactProvider: ContactsProvider,
    private val fileManager: FileManager,
    private val rbPhotoFileProvider: RbPhotoFileProvider,
    private val rbAvatarManager: RbAvatarManager,
    private val context: Context
) {

    fun createGroupChat(
        name: String,
        description: String?,
        photoUri: String?,
        participants: List<ContactsItemModel>,
        owner: ContactsItemModel?,
        administrators: List<ContactsItemModel>
    ): Single<Long> {
        // Participants and administrators are normalized in parallel and zipped, while the owner
        // is normalized inline; a null owner or owner msisdn gives a null ownerMsisdn.
        return participants.toNormalizedMsisdns()
            .zipWith { administrators.toNormalizedMsisdns() }
            .flatMap { (participantsMsisdn, administratorsMsisdn) ->
                createGroupChatWithNormalizedParticipants(
                    name,
                    description,
                    photoUri,
                    participantsMsisdn,
                    owner?.msisdn?.normalizeMsisdn(),
                    administratorsMsisdn
                )
            }
    }

    private fun createGroupChatWithNormalizedParticipants(
        name: String,
        description: String?,
        photoUri: String?,
        participantsMsisdn: List<String>,
        ownerMsisdn: String?,
        administratorsMsisdn: List<String>
    ): Single<Long> {
            // The steps run in order on the backend id returned by chatCreateGroup, so the admin,
            // owner and avatar calls can target it.
            return chatService.chatCreateGroup(name, participantsMsisdn, description)
                .actOnSuccess {
                    chatService.chatAddAdmins(it, administratorsMsisdn)
                }
                .actOnSuccess {
                    // A missing owner is passed through orEmpty rather than as null.
                    chatService.chatSetOwner(it, ownerMsisdn.orEmpty())
                }
                .zipWith { uploadAvatar(it, photoUri) }
                .actOnSuccess { (id, avatarInfo) ->
                    createChat(id, name, description, participantsMsisdn, ownerMsisdn, administratorsMsisdn, avatarInfo.first, avatarInfo.second)
                }
                .map { it.first }
    }

    /**
     * The photo file is paired with a fresh avatar id and uploaded; t is ((file, avatarId),
     * uploaded), so t.first.second is the avatar id. After chatSetAvatar, the uploaded file's path
     * is kept. Any error in the chain yields NO_ID to null.
     */
    private fun uploadAvatar(chatId: Long, photoUri: String?): Single<Pair<Long, String?>> =
        rbPhotoFileProvider.getFile(context, photoUri)
            .zipWith { Single.just(rbAvatarManager.generateId()) }
            .zipWith { (file, avatarId) -> uploadImage(chatId, avatarId, file) }
            .map { t -> t.first.second to t.second }
            .actOnSuccess { (avatarId, _) -> chatService.chatSetAvatar(chatId, avatarId).ignoreElement() }
            .map<Pair<Long, String?>> { (avatarId, file) -> avatarId to file.path }
            .onErrorReturnItem(NO_ID to null)

    /**
     * Builds the cached group record from the normalized numbers. With two participants,
     * participantsCount is 2; an avatarId of NO_ID (-1) becomes a null backendAvatarId.
     */
    private fun createChat(
        id: Long,
        name: String,
        description: String?,
        participantsMsisdn: List<String>,
        ownerMsisdn: String?,
        administratorsMsisdn: List<String>,
        avatarId: Long,
        path: String?
    ): Completable =
        chatInfoProvider.createChat(
            ChatInfo(
                chatId = id,
                chatType = ChatType.GROUP,
                chatTitle = name,
                chatDescription = description,
                ownerMsisdn = ownerMsisdn,
                administratorsMsisdn = administratorsMsisdn.toList(),
                participantsMsisdn = participantsMsisdn.toList(),
                participantsCount = participantsMsisdn.size,
                backendAvatarId = avatarId.takeIf { it != NO_ID },
                avatarUri = path
            ), true
        )

    /**
     * Only a ready upload result is passed on; if none is emitted, singleOrError fails, which
     * uploadAvatar turns into NO_ID.
     */
    private fun uploadImage(chatId: Long, avatarId: Long, file: File): Single<TorronorFile> =
        fileManager.sendChatAvatar(chatId, avatarId, file)
            .filter { it.ready }
            .singleOrError()

    /**
     * Finds the contact for the session's msisdn and wraps it in a one-element list; any error
     * along the way yields an empty list instead.
     */
    fun getCurrentUser(): Single<List<ContactsItem>> {
        return sessionProvider.getSessionInfo()
            .flatMap { info -> contactProvider.getContactByPrimaryMsisdn(info.msisdn) }
            .flatMapSingle { Single.just(listOf(it)) }
            .onErrorReturn { emptyList() }
            .subscribeOn(Schedulers.io())
    }

    fun getChatInfo(chatId: Long): Single<ChatInfo> {
        return chatInfoProvider.getChatInfo(chatId)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Reads the left-group flag on the io scheduler and passes it, with the chat id, to
     * openGroupProfileScreen.
     */
    private fun openGroupProfile(chatId: Long): Single<Boolean> {
        return getLeavedFlag(chatId)
            .doOnSuccess { isLeavedGroup -> openGroupProfileScreen(isLeavedGroup, chatId) }
            .subscribeOn(Schedulers.io())
    }

    private fun openGroupProfileScreen(isLeavedGroup: Boolean, chatId: Long) {
    }

    /**
     * Emits the cached chat's isLeaved value; it fails if the chat info lookup fails.
     */
    fun getLeavedFlag(chatId: Long): Single<Boolean> {
        return chatInfoProvider.getChatInfo(chatId)
            .map { chat -> chat.isLeaved }
            .subscribeOn(Schedulers.io())
    }

    private companion object {
        /**
         * Marker for an avatar that was not uploaded; createChat maps it to a null backend id.
         */
        private const val NO_ID = -1L

        /**
         * Contacts with a null msisdn are dropped before normalizing, so three contacts with one
         * null number give two strings, and an empty list stays empty.
         */
        fun List<ContactsItemModel>.toNormalizedMsisdns(): Single<List<String>> =
            Single.just(this)
                .mapItems(ContactsItemModel::msisdn)
                .filterItemsNotNull()
                .mapItems(String::normalizeMsisdn)
    }
}
