/*
 * Turns the chat's stored messages into the summary, media, document and link streams, and keeps
 * the selection and download progress in BehaviorSubjects. Every content stream starts from
 * chatMessages, which filters and orders the rows on each table change. The document stream is
 * also combined with the progress map, so each progress tick re-emits the list. Selection and
 * download changes are returned as Completables that act only when subscribed. Each one rewrites
 * its subject's whole value under a lock on that subject, so concurrent updates are not lost.
 */
package ru.mivitra.feature.sharedcontent.data

import android.net.Uri
import android.util.Patterns
import androidx.room.RxRoom
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import ru.mivitra.components.coredata.dao.MessageDao
import ru.mivitra.components.coredata.db.PDatabase
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.components.coredata.entity.MessageFileDownloadStatus
import ru.mivitra.components.coredata.entity.MessageFileType
import ru.mivitra.feature.chat.domain.file.FileInteractor
import ru.mivitra.feature.sharedcontent.domain.docscontent.DocExistenceStatus
import ru.mivitra.feature.sharedcontent.domain.docscontent.DocsContent
import ru.mivitra.feature.sharedcontent.domain.linkscontent.LinksContent
import ru.mivitra.feature.sharedcontent.domain.mediacontent.MediaContent
import ru.mivitra.feature.sharedcontent.domain.mediacontent.MediaType
import ru.mivitra.feature.sharedcontent.domain.sharedcontent.SelectedContent
import ru.mivitra.feature.sharedcontent.domain.sharedcontent.SharedContentInfo
import ru.mivitra.feature.sharedcontent.domain.sharedcontent.SharedContentInteractor

/**
 * The shared content of the chat [chatId], read from the messages the app keeps in Room: photos
 * and videos are the media, other files the documents, messages whose text holds web addresses
 * the links. Each list is read again whenever the message table changes. The item id is the
 * message's localId. Selection lives here, in memory, for the screen's lifetime.
 */
class ChatSharedContentInteractor(
    private val chatId: Long,
    private val messageDao: MessageDao,
    private val database: PDatabase,
    private val fileInteractor: FileInteractor
) : SharedContentInteractor {

    /**
     * createDefault gives an empty starting value, so value!! below cannot be null and a new
     * subscriber gets the current selection at once.
     */
    private val selectedContent = BehaviorSubject.createDefault(SelectedContent())

    /** Download progress in percent by document id, while its download runs. */
    private val downloads = BehaviorSubject.createDefault(emptyMap<Long, Int>())
    /**
     * Running download subscription per document id; while an entry exists, a start for that id is
     * ignored. Guarded by a lock on the map itself.
     */
    private val downloadDisposables = mutableMapOf<Long, Disposable>()

    /**
     * Room emits once on subscribe and again after each write to the message table. observeOn
     * moves the blocking DAO read below onto the io scheduler.
     */
    private fun chatMessages(): Observable<List<Message>> =
        RxRoom.createObservable(database, "message")
            .observeOn(Schedulers.io())
            .map {
                // Reads every message and filters in memory. Rows without a localId are dropped,
                // which is why the localId!! calls in the mappers below cannot throw. The newest
                // messages come first.
                messageDao.getAllMessages()
                    .filter { it.chatId == chatId && !it.isDeleted && it.localId != null }
                    .sortedByDescending { it.messageTimestamp() }
            }

    /**
     * A flag is true if at least one message of that kind exists; an empty chat gives all three as
     * false.
     */
    override fun getSharedContentInfo(): Observable<SharedContentInfo> =
        chatMessages().map { messages ->
            SharedContentInfo(
                isMediaExists = messages.any { it.isMedia() },
                isDocsExists = messages.any { it.isDoc() },
                isLinksExists = messages.any { it.links().isNotEmpty() }
            )
        }

    /**
     * Photos and videos appear together in message order; a video gets MediaType.Video built with
     * 0.
     */
    override fun getMediaContent(): Observable<List<MediaContent>> =
        chatMessages().map { messages ->
            messages.filter { it.isMedia() }.map { message ->
                MediaContent(
                    id = message.localId!!,
                    type = if (message.fileType == MessageFileType.VIDEO) MediaType.Video(0) else MediaType.Photo,
                    previewUri = message.previewUri(),
                    fileUri = message.fileUriOrPath(),
                    postTimestampInMs = message.messageTimestamp()
                )
            }
        }

    /**
     * combineLatest needs one value from each source. downloads always holds one, so the first
     * list comes with the first read, and every later progress change rebuilds the whole list.
     */
    override fun getDocsContent(): Observable<List<DocsContent>> =
        Observable.combineLatest(chatMessages(), downloads) { messages, progress ->
            messages.filter { it.isDoc() }.map { message ->
                val id = message.localId!!
                val percentage = progress[id]
                DocsContent(
                    id = id,
                    name = message.fileName.orEmpty(),
                    previewUri = message.filePreviewLocalPath ?: message.filePreviewUri.orEmpty(),
                    fileUri = message.fileUriOrPath(),
                    existenceStatus = when {
                        // A file already on the device wins over a progress entry. Example:
                        // progress {7 to 40}, with message 7 not yet stored, gives DOWNLOADING at
                        // 40. A document with no entry gives NOT_EXISTS at 0.
                        message.isFileHere() -> DocExistenceStatus.EXISTS
                        percentage != null -> DocExistenceStatus.DOWNLOADING
                        else -> DocExistenceStatus.NOT_EXISTS
                    },
                    downloadPercentage = percentage ?: 0,
                    sizeInBytes = message.fileSize ?: 0,
                    postTimestampInMs = message.messageTimestamp()
                )
            }
        }

    /**
     * There is one item for each message holding at least one address; mapNotNull skips the rest.
     */
    override fun getLinksContent(): Observable<List<LinksContent>> =
        chatMessages().map { messages ->
            messages.mapNotNull { message ->
                val links = message.links()
                if (links.isEmpty()) return@mapNotNull null
                // The title is the host of the first address. When Uri.parse finds no host, as for
                // an address without a scheme, the address text itself is the title. The preview
                // is always empty.
                LinksContent(
                    id = message.localId!!,
                    title = Uri.parse(links.first()).host ?: links.first(),
                    messageText = message.body,
                    links = links,
                    previewUri = "",
                    postTimestampInMs = message.messageTimestamp()
                )
            }
        }

    override fun getSelectedContent(): Observable<SelectedContent> = selectedContent

    /**
     * Selection mode is on while any kind has an id. distinctUntilChanged emits only when that
     * flips, not on every select.
     */
    override fun isSelectionContentModeOn(): Observable<Boolean> =
        selectedContent.map { it.mediaIds.isNotEmpty() || it.docIds.isNotEmpty() || it.linkIds.isNotEmpty() }
            .distinctUntilChanged()

    /**
     * The ids are sets, so selecting an id twice or unselecting an absent one leaves the selection
     * equal, though the subject still emits.
     */
    override fun selectMediaContent(id: Long) = updateSelection { copy(mediaIds = mediaIds + id) }

    override fun unselectMediaContent(id: Long) = updateSelection { copy(mediaIds = mediaIds - id) }

    override fun unselectAllMediaContent() = updateSelection { copy(mediaIds = emptySet()) }

    override fun selectDocContent(id: Long) = updateSelection { copy(docIds = docIds + id) }

    override fun unselectDocContent(id: Long) = updateSelection { copy(docIds = docIds - id) }

    override fun unselectAllDocsContent() = updateSelection { copy(docIds = emptySet()) }

    override fun selectLinkContent(id: Long) = updateSelection { copy(linkIds = linkIds + id) }

    override fun unselectLinkContent(id: Long) = updateSelection { copy(linkIds = linkIds - id) }

    override fun unselectAllLinksContent() = updateSelection { copy(linkIds = emptySet()) }

    /**
     * Replaces the whole selection with a fresh, empty one.
     */
    override fun unselectAllContent() = updateSelection { SelectedContent() }

    /**
     * Starts the chat's own download of the document's file and follows its progress; the
     * message row then holds the downloaded file.
     */
    override fun startOrResumeDownloadDocContent(id: Long): Completable =
        Completable.fromAction {
            // The message must belong to this chat. An unknown id, or an id from another chat,
            // fails the Completable with IllegalArgumentException.
            val message = messageDao.getAllMessages().firstOrNull { it.localId == id && it.chatId == chatId }
                ?: throw IllegalArgumentException("no document $id in chat $chatId")
            synchronized(downloadDisposables) {
                // A second start while a download is being followed does nothing.
                if (downloadDisposables.containsKey(id)) return@fromAction
                // Progress 0 is published before the download begins, so the document shows
                // DOWNLOADING at once.
                setProgress(id, 0)
                // doFinally removes the entry and its progress when the download completes, fails
                // or is disposed. The empty error handler means a failure just returns the
                // document to NOT_EXISTS, unless its file is already stored.
                downloadDisposables[id] = fileInteractor.startDownload(message)
                    .doFinally { stopFollowing(id) }
                    .subscribe({ percent -> setProgress(id, percent) }, { })
            }
        }.subscribeOn(Schedulers.io())

    /**
     * Stops following the download; a later start asks for the file again.
     */
    override fun pauseDownloadDocContent(id: Long): Completable =
        Completable.fromAction {
            // The disposable is taken under the lock but disposed outside it. Disposing runs
            // doFinally, which removes the entry.
            synchronized(downloadDisposables) { downloadDisposables[id] }?.dispose()
            // This also clears a progress entry when no download was followed; removing an absent
            // key changes nothing.
            stopFollowing(id)
        }

    /**
     * The map is read, changed and written under a lock, so ticks from concurrent downloads are
     * not lost. Example: {3 to 10} plus (5 to 0) gives {3 to 10, 5 to 0}.
     */
    private fun setProgress(id: Long, percent: Int) {
        synchronized(downloads) { downloads.onNext(downloads.value!! + (id to percent)) }
    }

    private fun stopFollowing(id: Long) {
        synchronized(downloadDisposables) { downloadDisposables.remove(id) }
        synchronized(downloads) { downloads.onNext(downloads.value!! - id) }
    }

    /**
     * The change runs only when the returned Completable is subscribed, and it runs under a lock
     * on the subject.
     */
    private fun updateSelection(change: SelectedContent.() -> SelectedContent): Completable =
        Completable.fromAction {
            synchronized(selectedContent) { selectedContent.onNext(selectedContent.value!!.change()) }
        }

    private fun Message.isMedia() =
        (fileType == MessageFileType.IMAGE || fileType == MessageFileType.VIDEO) && hasFile()

    private fun Message.isDoc() = fileType == MessageFileType.BINARY && hasFile()

    /**
     * A message has a file if it has any one of a file id, a remote uri or a local path.
     */
    private fun Message.hasFile() = fileId != null || fileUri != null || fileLocalPath != null

    /**
     * The file counts as stored when there is a local path or the download status is DOWNLOADED.
     */
    private fun Message.isFileHere() =
        fileLocalPath != null || fileDownloadStatus == MessageFileDownloadStatus.DOWNLOADED

    /**
     * Prefers the local path, then the remote uri, and otherwise gives an empty string.
     */
    private fun Message.fileUriOrPath(): String = fileLocalPath ?: fileUri.orEmpty()

    /**
     * Falls back in order from the local preview to the remote preview, the local file and the
     * remote file.
     */
    private fun Message.previewUri(): String =
        filePreviewLocalPath ?: filePreviewUri ?: fileLocalPath ?: fileUri.orEmpty()

    /** The web addresses in a text message, in their order. */
    private fun Message.links(): List<String> {
        val text = body ?: return emptyList()
        // Messages carrying a file give no links, so addresses in file captions are never listed.
        if (fileType != null && fileType != MessageFileType.UNDEFINED) return emptyList()
        // Each find() continues after the previous match, so every address Patterns.WEB_URL
        // recognises is collected.
        val matcher = Patterns.WEB_URL.matcher(text)
        val links = mutableListOf<String>()
        while (matcher.find()) {
            links += matcher.group()
        }
        return links
    }
}
