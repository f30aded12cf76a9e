/*
 * Copies the content behind a photo URI string into a new image file in the cache directory and
 * emits that file through an RxJava Single, failing when no existing file results.
 */
package ru.mivitra.rbgroupchat.data

import android.content.Context
import android.net.Uri
import io.reactivex.Single
import java.io.File
import ru.mivitra.torronor.lib.android.utils.storage.media.FileUtils
import ru.mivitra.torronor.lib.android.utils.storage.media.MessageContentType
import ru.mivitra.rbgroupchat.domain.RbPhotoFileProvider
import ru.mivitra.shared.lib.core.functional.either.Either
import ru.mivitra.shared.lib.core.functional.either.asSingle

internal object RbPhotoFileProviderImpl : RbPhotoFileProvider {

    /**
     * The copy runs inside Either.asSingle; filter turns a missing file into an empty Maybe, and
     * toSingle then fails with NoSuchElementException.
     */
    override fun getFile(context: Context, photoUri: String?): Single<File> = Either.asSingle {
        val uri = Uri.parse(photoUri)
        val fileExtension = FileUtils.getFileExtension(context, uri)
        // The fifth parameter keeps its default value
        FileUtils.copyUriContentToNewFile(
            context, MessageContentType.IMAGE, uri, fileExtension, useCacheDir = true
        )
    }.filter { it.exists() }.toSingle()
}
