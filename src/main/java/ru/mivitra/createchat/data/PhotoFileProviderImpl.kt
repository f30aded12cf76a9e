/*
 * Copies the content behind a photo URI string into a new local image file and emits that copy
 * through a Single, which fails when the copied file does not exist afterwards.
 */
package ru.mivitra.createchat.data

import android.content.Context
import android.net.Uri
import io.reactivex.Single
import java.io.File
import ru.mivitra.createchat.domain.PhotoFileProvider
import ru.mivitra.torronor.lib.android.utils.storage.media.FileUtils
import ru.mivitra.torronor.lib.android.utils.storage.media.MessageContentType
import ru.mivitra.shared.lib.core.functional.either.Either
import ru.mivitra.shared.lib.core.functional.either.asSingle

object PhotoFileProviderImpl : PhotoFileProvider {

    /**
     * An empty filter result makes toSingle emit an error instead of a value.
     */
    override fun getFile(context: Context, photoUri: String?): Single<File> =
        Either.asSingle {
            val uri = Uri.parse(photoUri)
            // The source URI's extension is passed on so the copy is created with it.
            val extension = FileUtils.getFileExtension(context, uri)
            FileUtils.copyUriContentToNewFile(
                context,
                MessageContentType.IMAGE,
                uri,
                extension,
                false,
                true
            )
        }.filter { it.exists() }
            .toSingle()
}
