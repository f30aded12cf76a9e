/*
 * Removes a message's attachment traces by invalidating its file-manager cache entry and deleting
 * its local file and preview from disk.
 */
package ru.mivitra.component.domain.interactor.message.helpers

import io.reactivex.Completable
import java.io.File
import ru.mivitra.cmp.filemanager.api.FileManager
import ru.mivitra.components.coredata.entity.Message

class DeleteAttachmentsInteractor(
    private val fileManager: FileManager
) {

    internal fun byMessage(message: Message): Completable {
        // mergeArray subscribes to both sources together and completes only after both complete;
        // an error from either terminates the result.
        return Completable.mergeArray(
            fileManager.invalidateMessageCacheItem(
                smsCenterMessageId = message.smscMessageId,
                fileId = message.fileId
            ),
            deleteCachedFiles(message = message)
        )
    }

    private fun deleteCachedFiles(message: Message): Completable {
        // fromAction defers the disk work until subscription, so it runs on whatever scheduler the
        // caller subscribes on.
        return Completable.fromAction {
            val possiblePaths = listOf(
                message.fileLocalPath,
                message.filePreviewLocalPath
            )
            possiblePaths.forEach { path ->
                deleteFileByPathIfExists(path)
            }
        }
    }

    private fun deleteFileByPathIfExists(path: String?) {
        if (path != null) {
            val file = File(path)
            if (file.exists()) {
                // The Boolean returned by delete is ignored, so a file that cannot be deleted does
                // not fail the Completable.
                file.delete()
            }
        }
    }
}
