/*
 * Performs group chat profile actions and builds the data shown on the profile. Each editing
 * method (name, description, avatar, adding or removing members) first calls the backend chat
 * service. Only after that call succeeds does it write an updated copy of the ChatInfo through
 * chatInfoProvider.createChat, so the local record follows the server. Reading starts at
 * getDetailedGroup, which loads the stored chat and zips participant lookups, the current user's
 * role checks, leave status and chat settings into one RbDetailedGroup. MSISDNs from the add and
 * kick inputs, and the session MSISDN in the role checks, are normalized before use.
 */
package ru.mivitra.rbgroupchatprofile.contactprofile.domain

import android.content.Context
import androidx.collection.ArraySet
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.flatMapIterable
import io.reactivex.schedulers.Schedulers
import java.io.File
import ru.mivitra.cmp.filemanager.api.FileManager
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.cmp.plib.api.TorronorFile
import ru.mivitra.component.domain.interactor.chat.ChatInteractor
import ru.mivitra.components.coredata.entity.ChatInfo
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.components.coredata.provider.ContactsProvider
import ru.mivitra.components.coredata.provider.ProfileScope
import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.components.coredata.provider.UserSessionProvider
import ru.mivitra.rbgroupchat.domain.RbPhotoFileProvider
import ru.mivitra.rbgroupchat.model.ContactsItemModel
import ru.mivitra.rbgroupchatprofile.contactprofile.domain.model.RbDetailedGroup
import ru.mivitra.rbgroupchatprofile.contactprofile.domain.model.RbGroupParticipant
import ru.mivitra.rbgroupchatprofile.contactprofile.domain.provider.RbContactChatDataProvider
import ru.mivitra.rbgroupchatprofile.contactprofile.util.RbAvatarManager
import ru.mivitra.shared.utils.common.normalizeMsisdn
import ru.mivitra.shared.utils.rx.actOnSuccess
import ru.mivitra.shared.utils.rx.mapItems
import ru.mivitra.shared.utils.rx.zip
import ru.mivitra.shared.utils.rx.zipWith

/**
 * Constructor arguments without val are only passed on to RbBaseProfileInteractor.
 * contactsProvider is internal, so other code in the module can reach it.
 */
class RbGroupProfileInteractor(
    chatDataProvider: RbContactChatDataProvider,
    settingsProvider: SettingsProvider,
    private val chatInfoProvider: ChatInfoProvider,
    internal val contactsProvider: ContactsProvider,
    private val chatInteractor: ChatInteractor,
    private val chatService: TorronorBackend.ChatService,
    private val fileManager: FileManager,
    private val sessionProvider: UserSessionProvider,
    private val rbPhotoFileProvider: RbPhotoFileProvider,
    private val context: Context
) : RbBaseProfileInteractor(
    chatDataProvider,
    settingsProvider
) {

    /**
     * The local copy is written only after chatSetName succeeds. Its result value is dropped, and
     * a backend error skips the local write.
     */
    fun acceptGroupName(chatInfo: ChatInfo, name: String): Completable {
        return chatService
            .chatSetName(chatInfo.chatId, name)
            .ignoreElement()
            .andThen(chatInfoProvider.createChat(chatInfo.copy(chatTitle = name), true))
    }

    /**
     * Follows the same order as acceptGroupName. chatSetDescription already yields a Completable,
     * so no ignoreElement is needed.
     */
    fun acceptGroupDescription(chatInfo: ChatInfo, description: String): Completable {
        return chatService
            .chatSetDescription(chatInfo.chatId, description)
            .andThen(chatInfoProvider.createChat(chatInfo.copy(chatDescription = description), true))
    }

    /**
     * Does not fail on upload errors, because uploadAvatar falls back to the chat's current
     * avatar. takeIf turns the NO_ID sentinel back into null: a chat with no backendAvatarId still
     * has null after a failed upload.
     */
    fun acceptGroupAvatar(chatInfo: ChatInfo, photoUri: String?): Completable {
        return uploadAvatar(chatInfo, photoUri)
            .flatMapCompletable { (backendAvatarId, path) ->
                chatInfoProvider.createChat(
                    chatInfo.copy(avatarUri = path, backendAvatarId = backendAvatarId.takeIf { it != NO_ID }),
                    true
                )
            }
    }

    /**
     * The chain resolves the photo file, pairs it with a fresh avatar id, uploads it, then
     * registers that id with chatSetAvatar and yields the id and the uploaded path. t is ((file,
     * id), uploaded file), so t.first.second is the id. Setting the avatar only after the upload
     * means the id points at a ready file. Any error in the chain returns the existing
     * backendAvatarId (or NO_ID) and avatarUri instead.
     */
    private fun uploadAvatar(chatInfo: ChatInfo, photoUri: String?): Single<Pair<Long, String?>> {
        return rbPhotoFileProvider
            .getFile(context, photoUri)
            .zipWith { Single.just(RbAvatarManager.generateId()) }
            .zipWith { (photo, avatarId) -> uploadImage(chatInfo.chatId, avatarId, photo) }
            .map { t -> t.first.second to t.second }
            .actOnSuccess { (avatarId, _) ->
                chatService
                    .chatSetAvatar(chatInfo.chatId, avatarId)
                    .ignoreElement()
            }
            .map<Pair<Long, String?>> { (avatarId, file) -> avatarId to file.path }
            .onErrorReturnItem((chatInfo.backendAvatarId ?: NO_ID) to chatInfo.avatarUri)
    }

    private fun uploadImage(
        chatId: Long,
        avatarId: Long,
        photo: File
    ): Single<TorronorFile> {
        // Only a ready TorronorFile passes the filter. The result fails if none arrives, and
        // uploadAvatar turns that failure into its fallback.
        return fileManager
            .sendChatAvatar(chatId, avatarId, photo)
            .filter(TorronorFile::ready)
            .singleOrError()
    }

    fun addGroupParticipants(
        chatInfo: ChatInfo,
        newParticipantsMsisdns: List<String>,
        loadRecentMessages: Boolean
    ): Completable {
        // Numbers are normalized before the backend call and the merge. The ArraySet removes
        // exact-string duplicates: existing [A, B] plus new [B, C] gives {A, B, C} and
        // participantsCount 3. The stored order follows ArraySet ordering, not input order.
        // participantsMsisdn must be non-null; otherwise the !! errors the stream.
        return Single.just(newParticipantsMsisdns)
            .mapItems { it.normalizeMsisdn() }
            .actOnSuccess { newParticipants ->
                chatService
                    .chatAddParticipants(chatInfo.chatId, newParticipants, loadRecentMessages)
                    .ignoreElement()
            }
            .map { newParticipants ->
                val set = ArraySet<String>(chatInfo.participantsMsisdn!!)
                set.addAll(newParticipants)
                set
            }
            .flatMapCompletable {
                chatInfoProvider.createChat(
                    chatInfo.copy(participantsMsisdn = it.toList(), participantsCount = it.size),
                    true
                )
            }
    }

    fun kickGroupParticipant(chatInfo: ChatInfo, participant: RbGroupParticipant): Completable {
        // fromCallable defers normalization until subscription. Admin rights are revoked before
        // the member is removed. The local lists change only after both backend calls succeed, so
        // a failure in either leaves the stored ChatInfo unchanged.
        return Single.fromCallable { participant.msisdn.normalizeMsisdn() }
            .actOnSuccess { msisdnToRemove ->
                chatService
                    .chatDeleteAdmins(chatInfo.chatId, listOf(msisdnToRemove))
            }
            .actOnSuccess { msisdnToRemove ->
                chatService
                    .chatDeleteParticipants(chatInfo.chatId, listOf(msisdnToRemove))
                    .ignoreElement()
            }
            .flatMap { msisdnToRemove -> updateParticipantsAdministrators(chatInfo, msisdnToRemove) }
            .flatMapCompletable { (participants, admins) ->
                chatInfoProvider.createChat(
                    chatInfo.copy(
                        administratorsMsisdn = admins,
                        participantsMsisdn = participants,
                        participantsCount = participants.size
                    ),
                    true
                )
            }
    }

    private fun updateParticipantsAdministrators(
        chatInfo: ChatInfo,
        participantMsisdn: String
    ): Single<Pair<List<String>, List<String>>> {
        // Removes only the first exact-string match from each list, so the stored lists must hold
        // the same normalized form for the removal to take effect. Both lists must be non-null.
        // The result is (participants, admins): participants [A, B] and admins [B], removing B,
        // give ([A], []).
        return chatInfo.participantsMsisdn!!
            .toMutableList()
            .apply { remove(participantMsisdn) }
            .let { Single.just(it.toList()) }
            .zipWith {
                chatInfo.administratorsMsisdn!!
                    .toMutableList()
                    .let { admins ->
                        admins.remove(participantMsisdn)
                        Single.just(admins.toList())
                    }
            }
    }

    /**
     * Delegates entirely to ChatInteractor; this method makes no local update itself.
     */
    fun leaveGroup(chatId: Long): Completable {
        return chatInteractor.leaveAndDeleteChat(chatId)
    }

    fun getDetailedGroup(scope: ProfileScope): Single<RbDetailedGroup> {
        // Loads the stored chat on the io scheduler, then builds the details from it.
        return getGroupChat(scope.id)
            .subscribeOn(Schedulers.io())
            .flatMap { group -> getGroupDetails(group, scope) }
    }

    private fun getGroupDetails(group: ChatInfo, scope: ProfileScope): Single<RbDetailedGroup> {
        val collectDetails = { participants: List<RbGroupParticipant>,
                               isLeaving: Boolean,
                               chatBackground: String,
                               sharedFilesCount: Int,
                               isNotificationsEnabled: Boolean,
                               isCurrentUserOwner: Boolean,
                               isCurrentUserAdmin: Boolean ->
            RbDetailedGroup(
                group,
                participants,
                isLeaving,
                chatBackground,
                sharedFilesCount,
                isNotificationsEnabled,
                isCurrentUserOwner,
                isCurrentUserAdmin
            )
        }

        // Null participant or admin lists count as empty. The single owner is wrapped in a list so
        // the same contains checks apply to it.
        val participantsMsisdn = group.participantsMsisdn ?: emptyList()
        val administratorsMsisdn = group.administratorsMsisdn ?: emptyList()
        val ownerMsisdnList = group.ownerMsisdn?.let { listOf(it) } ?: emptyList()

        // Zip waits for one value from each of the seven sources and combines them in order
        // through collectDetails. firstOrError keeps only that first combination, which also
        // disposes the ongoing leave observer.
        return zip(
            getGroupParticipants(participantsMsisdn, administratorsMsisdn, ownerMsisdnList),
            observeGroupLeaving(scope.id),
            getChatBackgroundImageUrl(scope).toObservable(),
            getChatSharedFilesCount(scope).toObservable(),
            isEnabledNotifications(scope).toObservable(),
            isCurrentUserOwner(ownerMsisdnList).toObservable(),
            isCurrentUserAdmin(administratorsMsisdn).toObservable(),
            collectDetails
        ).firstOrError()
    }

    private fun getCurrentUser(
        administratorsMsisdn: List<String>,
        ownerMsisdn: List<String>
    ): Single<List<RbGroupParticipant>> {
        // Looks up the contact for the session MSISDN and marks it as the current user. The role
        // flags compare the contact's msisdn as stored, not a normalized form. Any error along the
        // chain yields an empty list, so the profile still builds without the current user.
        return sessionProvider
            .getSessionInfo()
            .flatMap { session -> contactsProvider.getContactByPrimaryMsisdn(session.msisdn) }
            .map { contact ->
                RbGroupParticipant(
                    msisdn = contact.msisdn ?: "",
                    displayName = contact.displayName,
                    photoUri = contact.actualAvatarUri ?: contact.acpPhotoThumbUri,
                    isAdministrator = administratorsMsisdn.contains(contact.msisdn),
                    isOwner = ownerMsisdn.contains(contact.msisdn),
                    isCurrentUser = true)
            }
            .flatMapSingle { Single.just(listOf(it)) }
            .onErrorReturn { emptyList() }
            .subscribeOn(Schedulers.io())
    }

    // The filter drops the current user when listed, so an empty result means "is owner"
    fun isCurrentUserOwner(ownerMsisdn: List<String>): Single<Boolean> {
        // Example: owners [X] and a session MSISDN that normalizes to X make the filter drop it,
        // giving true; owners [] give false. Session errors are not caught and fail the whole
        // detail zip.
        return sessionProvider
            .getSessionInfo()
            .subscribeOn(Schedulers.io())
            .map { session -> session.msisdn.normalizeMsisdn() }
            .filter { currentUserMsisdn -> ownerMsisdn.contains(currentUserMsisdn).not() }
            .isEmpty
    }

    // The filter drops the current user when listed, so an empty result means "is admin"
    fun isCurrentUserAdmin(adminMsisdn: List<String>): Single<Boolean> {
        // Runs the same check as isCurrentUserOwner against the admin list, but sets no io
        // scheduler here.
        return sessionProvider
            .getSessionInfo()
            .map { session -> session.msisdn.normalizeMsisdn() }
            .filter { currentUserMsisdn -> adminMsisdn.contains(currentUserMsisdn).not() }
            .isEmpty
    }

    private fun observeGroupLeaving(chatId: Long): Observable<Boolean> {
        // The chat counts as left once its query returns an empty list. distinctUntilChanged
        // passes only changes between present and gone.
        return chatInfoProvider
            .getChatInfoAsObservableAsList(chatId)
            .map { it.isEmpty() }
            .distinctUntilChanged()
    }

    private fun getGroupChat(chatId: Long): Single<ChatInfo> {
        return chatInfoProvider.getChatInfo(chatId)
    }

    fun observeGroupChat(chatId: Long): Observable<ChatInfo> {
        return chatInfoProvider.getChatInfoAsObservable(chatId)
    }

    private fun getGroupParticipants(participantsMsisdn: List<String>,
                                     administratorsMsisdn: List<String>,
                                     ownerMsisdn: List<String>): Observable<List<RbGroupParticipant>> {
        // Each number is looked up on its own, and the first matching contact becomes a
        // participant. A number with no contact, or a failed lookup, becomes
        // RbGroupParticipant(msisdn), so no member is lost. flatMapSingle may finish lookups out
        // of order; the final descending sort by displayName sets the order anyway. The current
        // user list from getCurrentUser (zero or one entry) is appended before sorting.
        return Observable.fromIterable(participantsMsisdn)
            .flatMapSingle { msisdn ->
                contactsProvider
                    .getByMsisdns(listOf(msisdn))
                    .toObservable()
                    .flatMapIterable()
                    .take(1)
                    .map { contact ->
                        RbGroupParticipant(
                            msisdn = contact.msisdn,
                            displayName = contact.displayName,
                            photoUri = contact.actualAvatarUri ?: contact.acpPhotoThumbUri,
                            isAdministrator = administratorsMsisdn.contains(contact.msisdn),
                            isOwner = ownerMsisdn.contains(contact.msisdn),
                            isCurrentUser = false
                        )
                    }
                    .singleOrError()
                    .onErrorReturnItem(RbGroupParticipant(msisdn))
            }
            .toList()
            .zipWith { getCurrentUser(administratorsMsisdn, ownerMsisdn) }
            .map { (participants, currentUser) ->
                participants
                    .apply { addAll(currentUser) }
                    .sortedByDescending { it.displayName }
            }
            .toObservable()
    }

    companion object {
        /**
         * Sentinel for "no backend avatar id" inside uploadAvatar's Long pair; acceptGroupAvatar
         * converts it back to null before storing.
         */
        private const val NO_ID = -1L

        /**
         * Builds a participant from a contact list item with every role flag false; a null msisdn
         * becomes an empty string.
         */
        fun ContactsItemModel.toGroupParticipant(): RbGroupParticipant {
            return RbGroupParticipant(
                msisdn = msisdn.orEmpty(),
                displayName = displayName,
                photoUri = actualAvatarUri ?: acpPhotoThumbUri,
                isAdministrator = false,
                isOwner = false,
                isCurrentUser = false
            )
        }
    }
}
