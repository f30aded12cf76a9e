package ru.mivitra.contactsinteractor.synchronization.usecases

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.koin.standalone.KoinComponent
import org.koin.standalone.get
import ru.mivitra.cmp.filemanager.api.FileManager
import ru.mivitra.components.coredata.dao.ChatsForSyncDTO
import ru.mivitra.components.coredata.dao.ProfilesForSyncDTO
import ru.mivitra.components.coredata.db.PDatabase
import ru.mivitra.contactsinteractor.synchronization.ContactsSync
import ru.mivitra.contactsinteractor.utils.CheckFile
import ru.mivitra.contactsinteractor.utils.plib.PlibOnlineValidator
import timber.log.Timber

internal class AvatarSynchronization(
        private val fileService: FileManager,
        private val db: PDatabase,
        plibOnlineValidator: PlibOnlineValidator
) : ContactsSyncUsecase(plibOnlineValidator), KoinComponent {

    /**
     * Only enqueues the work through ContactsSync; the downloading itself happens in
     * executeActual.
     */
    fun execute(): Completable {
        return get<ContactsSync>().enqueueAvatarSync()
    }

    fun executeActual(): Completable {
        return flatMapCompletableOnClientOnline {
            Completable
                    .fromAction {
                        // If processChats throws, processProfiles is skipped; the error is logged
                        // rather than emitted, so the Completable still completes.
                        try {
                            processChats()
                            processProfiles()
                        } catch (e: Throwable) {
                            Timber.tag(TAG).e(e, "executeActual")
                        }
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
        }
    }

    internal fun processProfiles(): Int {
        Timber.tag(TAG).v("in processProfiles")
        val profilesWithMissingAvatar = db.syncAvatarDao().getProfilesForSync().filter {
            CheckFile.byUri(it.avatarUri).notExists()
        }
        // Clearing runs before any download, so a stale URI is nulled even when the download below
        // fails or the loop stops offline.
        clearMissingProfilesAvatars(profilesWithMissingAvatar)
        var processed = 0
        // Rows with avatarId 0 are cleared but not downloaded; the online check before each row
        // returns the count so far, e.g. 2 of 5.
        profilesWithMissingAvatar
                .filter { it.avatarId != 0L }
                .forEach { dto ->
                    if (!plibOnlineValidator.isOnline()) return processed
                    Timber.tag(TAG).v("next dto $dto")
                    try {
                        // Waits for the last emission marked ready; if none is ready, blockingLast
                        // throws and the row is only logged, leaving its URI null.
                        val file = fileService.getProfileAvatar(
                                profileId = dto.msisdn,
                                fileId = dto.avatarId
                        ).filter { ava -> ava.ready }.blockingLast()
                        Timber.tag(TAG).d("loaded file $file")
                        db.syncAvatarDao().updateProfileAvatar(
                                msisdn = dto.msisdn,
                                avatarUri = "file://" + file.path
                        )
                        // Only successful downloads reach this call and the counter below;
                        // failures skip both.
                        db.syncDao().denormalizePrivateChat(dto.msisdn)
                        processed++
                    } catch (e: Exception) {
                        Timber.tag(TAG).e("error in load Profile Avatar file: $e")
                    }
                }
        // Counts saved avatars only, not cleared or failed rows.
        return processed
    }

    /**
     * Same flow as processProfiles, keyed by chatId, with no private-chat step and no returned
     * count.
     */
    internal fun processChats() {
        Timber.tag(TAG).v("in processChats")
        val chatsWithMissingAvatar = db.syncAvatarDao().getChatsForSync().filter {
            CheckFile.byUri(it.avatarUri).notExists()
        }
        clearMissingChatsAvatars(chatsWithMissingAvatar)
        chatsWithMissingAvatar
                .filter { it.avatarId != 0L }
                .forEach { dto ->
                    if (!plibOnlineValidator.isOnline()) return
                    try {
                        val file = fileService.getChatAvatar(
                                chatId = dto.chatId,
                                fileId = dto.avatarId
                        ).filter { ava -> ava.ready }.blockingLast()
                        Timber.tag(TAG).v("loaded file $file")
                        db.syncAvatarDao().updateChatAvatar(
                                chatId = dto.chatId,
                                avatarUri = "file://" + file.path
                        )
                    } catch (e: Exception) {
                        Timber.tag(TAG).e("error in load Chat Avatar file: $e")
                    }
                }
    }

    /**
     * Only rows that still hold a URI need clearing, and takeIf skips the DAO call when none do;
     * e.g. three stale rows, one with a null URI, send two msisdns.
     */
    private fun clearMissingProfilesAvatars(profilesWithMissingAvatar: List<ProfilesForSyncDTO>) {
        Timber.tag(TAG).v("in clearMissingProfilesAvatars")
        profilesWithMissingAvatar.filter {
            it.avatarUri != null
        }.takeIf { it.isNotEmpty() }?.let {
            val profilesCutIds = it.map { profile -> profile.msisdn }
            db.syncAvatarDao().clearProfilesAvatarUri(profilesCutIds)
        }
    }

    /**
     * Chat counterpart of clearMissingProfilesAvatars, batching chatIds.
     */
    private fun clearMissingChatsAvatars(chatsWithMissingAvatar: List<ChatsForSyncDTO>) {
        Timber.tag(TAG).v("in clearMissingChatsAvatars")
        chatsWithMissingAvatar.filter {
            it.avatarUri != null
        }.takeIf { it.isNotEmpty() }?.let {
            val chatsCutIds = it.map { chat -> chat.chatId }
            db.syncAvatarDao().clearChatsAvatarUri(chatsCutIds)
        }
    }

    /**
     * Log tag for every message in this class.
     */
    companion object {
        const val TAG = "CONTACTS.SYNC.Avatar"
    }
}
