/*
 * Runs group-chat profile actions. Each change first goes to the backend chat service. After that
 * call succeeds, an updated copy of the ChatInfo is written to the local chat store through
 * createChat(..., true). Reads start in getDetailedGroup, which loads the chat on the IO scheduler
 * and passes it to getGroupDetails. That method combines resolved participants, a leave flag, the
 * chat background, the shared-file count and the notification state into a DetailedGroup. Changing
 * the avatar copies the picked image to a new file, uploads it and then registers the generated
 * avatar id with the backend.
 */
package ru.mivitra.contactprofile.domain

import android.content.Context
import android.net.Uri

import androidx.collection.ArraySet

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.flatMapIterable
import io.reactivex.schedulers.Schedulers

import ru.mivitra.cmp.filemanager.api.FileManager
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.component.domain.interactor.chat.ChatInteractor
import ru.mivitra.components.coredata.entity.ChatInfo
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.components.coredata.provider.ContactsProvider
import ru.mivitra.components.coredata.provider.ProfileScope
import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.contactprofile.domain.model.DetailedGroup
import ru.mivitra.contactprofile.domain.model.GroupParticipant
import ru.mivitra.contactprofile.domain.provider.ContactChatDataProvider
import ru.mivitra.contactprofile.util.AvatarManager
import ru.mivitra.torronor.lib.android.utils.storage.media.FileUtils
import ru.mivitra.torronor.lib.android.utils.storage.media.MessageContentType
import ru.mivitra.shared.lib.core.functional.either.Either
import ru.mivitra.shared.lib.core.functional.either.asSingle
import ru.mivitra.shared.utils.common.normalizeMsisdn
import ru.mivitra.shared.utils.rx.actOnSuccess
import ru.mivitra.shared.utils.rx.mapItems
import ru.mivitra.shared.utils.rx.zip

class GroupProfileInteractor(
    chatDataProvider: ContactChatDataProvider,
    settingsProvider: SettingsProvider,
    private val chatInfoProvider: ChatInfoProvider,
    private val contactsProvider: ContactsProvider,
    private val chatInteractor: ChatInteractor,
    private val chatService: TorronorBackend.ChatService,
    private val fileManager: FileManager,
    private val context: Context
) : BaseProfileInteractor(chatDataProvider, settingsProvider) {

    /**
     * The local copy with the new title is written only after chatSetName emits. If the backend
     * call errors, the local write is skipped.
     */
    fun changeGroupName(chatInfo: ChatInfo, name: String): Completable =
        chatService.chatSetName(chatInfo.chatId, name)
            .flatMapCompletable {
                chatInfoProvider.createChat(chatInfo.copy(chatTitle = name), true)
            }

    fun changeGroupAvatar(chatInfo: ChatInfo, photoUri: String): Completable {
        // Blank means empty or whitespace only. This check fails before any file copy or network
        // call.
        if (photoUri.isBlank()) return Completable.error(IllegalArgumentException("Photo URI should not be empty."))

        return Either.asSingle {
            val uri = Uri.parse(photoUri)
            FileUtils.copyUriContentToNewFile(
                context,
                MessageContentType.IMAGE,
                uri,
                FileUtils.getFileExtension(context, uri),
                false,
                true
            )
        }
            .subscribeOn(Schedulers.io())
            .filter { it.exists() }
            .toSingle()
            .onErrorResumeNext {
                // The filter turns a copied file that does not exist into an empty result, and
                // toSingle then signals NoSuchElementException. That error is rewrapped as
                // IllegalArgumentException with the original as its cause. Any other error passes
                // through unchanged.
                if (it is NoSuchElementException) Single.error(
                    IllegalArgumentException(
                        "File under photoUri doesn't exist.",
                        it
                    )
                ) else Single.error(it)
            }
            .flatMapCompletable { file ->
                val avatarId = AvatarManager.generateId()
                // Only upload items with ready set are kept. singleOrError needs exactly one of
                // them and errors if there are none or more than one.
                fileManager.sendChatAvatar(chatInfo.chatId, avatarId, file)
                    .filter { it.ready }
                    .singleOrError()
                    .actOnSuccess {
                        // The backend is given the same generated avatarId that was used for the
                        // upload, and only after the upload is ready.
                        chatService.chatSetAvatar(
                            chatInfo.chatId,
                            avatarId
                        ).ignoreElement()
                    }
                    .flatMapCompletable {
                        // The local record gets the ready upload's path as avatarUri and the
                        // generated id as backendAvatarId.
                        chatInfoProvider.createChat(
                            chatInfo.copy(avatarUri = it.path, backendAvatarId = avatarId),
                            true
                        )
                    }
            }
    }

    /**
     * Numbers are normalized before they are sent, so the backend call and the local participant
     * set use the same form.
     */
    fun addGroupParticipants(
        chatInfo: ChatInfo,
        newParticipantsMsisdns: List<String>,
        loadRecentMessages: Boolean = false
    ): Completable = Single.just(newParticipantsMsisdns)
        .mapItems { it.normalizeMsisdn() }
        .actOnSuccess {
            chatService.chatAddParticipants(
                chatInfo.chatId,
                it,
                loadRecentMessages
            ).ignoreElement()
        }
        .map {
            // This requires a non-null participantsMsisdn. ArraySet drops duplicates: existing [a,
            // b] plus new [b, c] gives 3 members and participantsCount 3.
            ArraySet<String>(chatInfo.participantsMsisdn!!).apply {
                addAll(it)
            }
        }
        .flatMapCompletable {
            chatInfoProvider.createChat(
                chatInfo.copy(
                    participantsMsisdn = it.toList(),
                    participantsCount = it.size
                ),
                true
            )
        }

    /**
     * fromCallable defers normalization to subscription time, so a failure there becomes a
     * Completable error.
     */
    fun kickGroupParticipant(chatInfo: ChatInfo, participant: GroupParticipant): Completable =
        Single.fromCallable { participant.msisdn.normalizeMsisdn() }
            .actOnSuccess {
                chatService.chatDeleteParticipants(
                    chatInfo.chatId,
                    listOf(it)
                ).ignoreElement()
            }
            .map {
                // remove drops only the first equal entry. Example: [a, b, c] minus b gives [a, c]
                // and count 2. If the number is absent, the list and count stay unchanged.
                chatInfo.participantsMsisdn!!.toMutableList().apply {
                    remove(it)
                }
            }
            .flatMapCompletable {
                chatInfoProvider.createChat(
                    chatInfo.copy(
                        participantsMsisdn = it,
                        participantsCount = it.size
                    ),
                    true
                )
            }

    /**
     * The whole leave flow is delegated to chatInteractor.
     */
    fun leaveGroup(chatId: Long): Completable = chatInteractor.leaveAndDeleteChat(chatId)

    /**
     * The chat is fetched once on the IO scheduler, and its details stream is built from that
     * snapshot.
     */
    internal fun getDetailedGroup(scope: ProfileScope): Observable<DetailedGroup> =
        getGroupChat(scope.id)
            .subscribeOn(Schedulers.io())
            .flatMapObservable { getGroupDetails(it, scope) }

    /**
     * A null participant list is treated as empty. In that case the participants source emits a
     * single empty list.
     */
    private fun getGroupDetails(
        group: ChatInfo,
        scope: ProfileScope
    ): Observable<DetailedGroup> =
        zip(
            getGroupParticipants(group.participantsMsisdn ?: emptyList()),
            observeGroupLeaving(scope.id),
            getChatBackgroundImageUrl(scope).toObservable(),
            getChatSharedFilesCount(scope).toObservable(),
            isEnabledNotifications(scope).toObservable()
        ) { participants, isLeaved, chatBackground, chatSharedFilesCount, isEnabledNotifications ->
            DetailedGroup(
                group,
                participants,
                isLeaved,
                chatBackground,
                chatSharedFilesCount,
                isEnabledNotifications
            )
        }

    /**
     * The flag is true when the local store returns no rows for this chat. distinctUntilChanged
     * passes on only real changes between present and absent.
     */
    private fun observeGroupLeaving(chatId: Long): Observable<Boolean> {
        return chatInfoProvider.getChatInfoAsObservableAsList(chatId)
            .map { it.isEmpty() }
            .distinctUntilChanged()
    }

    private fun getGroupChat(chatId: Long): Single<ChatInfo> {
        return chatInfoProvider.getChatInfo(chatId)
    }

    /**
     * Each number is looked up on its own, and only the first matching contact is used.
     * flatMapSingle merges results as they complete, so the list may not keep the input order.
     */
    private fun getGroupParticipants(participantsMsisdn: List<String>): Observable<List<GroupParticipant>> {
        return Observable.fromIterable(participantsMsisdn)
            .flatMapSingle {
                // The avatar falls back to acpPhotoThumbUri. If there is no contact or the lookup
                // fails, a participant holding only the number is returned instead of an error.
                contactsProvider.getByMsisdns(listOf(it))
                    .toObservable()
                    .flatMapIterable()
                    .take(1)
                    .map { GroupParticipant(it.msisdn, it.displayName, it.actualAvatarUri ?: it.acpPhotoThumbUri) }
                    .singleOrError()
                    .onErrorReturnItem(GroupParticipant(it))
            }
            .toList()
            .toObservable()
    }

    companion object {
        /**
         * Converts a contact to a participant. A null msisdn becomes an empty string, and the same
         * avatar fallback applies as in getGroupParticipants.
         */
        fun ContactsItem.toGroupParticipant() =
            GroupParticipant(
                msisdn = msisdn ?: "",
                displayName = displayName,
                photoUri = actualAvatarUri ?: acpPhotoThumbUri
            )
    }
}
