/*
 * Builds and starts Android intents that share, open or save a chat message's attachment, share
 * its text as a link, add a contact or show a map location. Attachment flows first call
 * getRealUriOrNull, which turns the message's local file or stored URI into a URI another app can
 * read. Then a MIME helper picks a wildcard type from the message's fileType, or a type from the
 * file extension. Koin supplies the FileProvider authority string and AppInfo on each get call.
 * saveMediaItemToGallery returns a Completable, so its copy runs only when subscribed, on the
 * caller's scheduler.
 */
package ru.mivitra.torronor.appbase.common

import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import io.reactivex.Completable
import java.io.File
import java.io.FileInputStream
import java.util.Locale
import org.koin.standalone.KoinComponent
import org.koin.standalone.get
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.components.coredata.entity.MessageFileType
import ru.mivitra.feature.chat.domain.message.isMap
import ru.mivitra.feature.chat.domain.message.getViewText
import ru.mivitra.torronor.appbase.R
import ru.mivitra.torronor.appbase.data.models.AppInfo
import ru.mivitra.torronor.lib.android.utils.storage.media.FileUtils
import timber.log.Timber

/**
 * KoinComponent is what lets get<String>("FILE_PROVIDER_AUTHORITY") and get<AppInfo>() resolve
 * from the Koin graph inside this object.
 */
object MessageContentUtils : KoinComponent {

    /**
     * Latitude and longitude appear twice: once as the map centre and once as the query marker, at
     * zoom 10.
     */
    private const val GEO_URI_PATTERN = "geo:%s,%s?z=10&q=%s,%s"
    private const val MIME_TYPES_TEXT = "text/plain"

    const val TAG = "APP/MsgContentUtils"

    /**
     * Errors end in a toast and no intent; on success a chooser is started with a read grant, so
     * the chosen app can open the content URI.
     */
    fun shareMessageFile(activity: AppCompatActivity, message: Message) {
        val uri = getRealUriOrNull(activity, message)
        if (uri == null) {
            showLongToast(R.string.life_error_file_share)
            return
        }
        // The file name matters only when fileType is not one of the four wildcard kinds; then its
        // extension decides the MIME type.
        val fileName = uri.lastPathSegment
        if (fileName.isNullOrBlank()) {
            showLongToast(R.string.life_error_file_share)
            return
        }

        // normalizeMimeType lowercases the type and drops parameters; a null type from the
        // extension lookup stays null.
        val mimeType = Intent.normalizeMimeType(getMimeTypeToShareContent(message, fileName))
        val sendIntent =
            ShareCompat.IntentBuilder.from(activity)
                .setType(mimeType)
                .addStream(uri.normalizeScheme())
                .setChooserTitle(R.string.life_send_to_dots)
                .createChooserIntent()
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        activity.startActivity(sendIntent)
    }

    fun shareUriFile(activity: AppCompatActivity, uri: Uri) {
        val path = uri.path
        if (path.isNullOrBlank()) {
            showLongToast(R.string.life_error_file_share)
            return
        }
        val realUri = FileProvider.getUriForFile(activity, get<String>("FILE_PROVIDER_AUTHORITY"), File(path)).normalizeScheme()
        val sendIntent =
            ShareCompat.IntentBuilder.from(activity)
                .setType(Intent.normalizeMimeType("image/*"))
                .addStream(realUri)
                .setChooserTitle(R.string.life_send_to_dots)
                .createChooserIntent()
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        activity.startActivity(sendIntent)
    }


    /**
     * Only text is sent, with no stream, so no URI grant is added.
     */
    fun shareMessageLink(activity: AppCompatActivity, message: Message) {
        val link = message.getViewText()
        if (link.isNullOrEmpty()) {
            showLongToast(R.string.error)
            return
        }
        val sendIntent =
            ShareCompat.IntentBuilder.from(activity)
                .setType(MIME_TYPES_TEXT)
                .setChooserTitle(R.string.life_send_to_dots)
                .setText(link)
                .createChooserIntent()
        activity.startActivity(sendIntent)
    }

    /**
     * Returns that complete quietly, without an error, leave nothing saved: no URI, no MIME type,
     * no existing local file, an unsupported media kind, or a null insert result. Exceptions are
     * rethrown to the subscriber.
     */
    fun saveMediaItemToGallery(activity: AppCompatActivity, message: Message): Completable =
        Completable.fromAction {
            Timber.tag(TAG).d("saveMediaItemToGallery($message)")

            val uri = getRealUriOrNull(activity, message) ?: return@fromAction

            // The name falls back in order: message.fileName, then the URI's last segment, then
            // "untitled".
            val fileName = message.fileName ?: uri.lastPathSegment ?: "untitled"
            val mimeType = Intent.normalizeMimeType(getMimeTypeToShareContent(message, fileName)) ?: return@fromAction

            // The bytes are copied from the local file (full, else preview), not from the resolved
            // URI, so a remote-only message saves nothing.
            val srcFilePath =
                (message.fileLocalPath ?: message.filePreviewLocalPath)
                    ?.let { FileUtils.getFileIfExistsOrNull(it) }
                    ?.absolutePath
                    ?: return@fromAction

            Timber.tag(TAG).d("saveMediaItemToGallery(): mediaPath=$srcFilePath, mimeType=$mimeType, fileName=$fileName")

            val contentResolver = activity.contentResolver
            var dstContentUri: Uri? = null
            try {
                val contentUri = when (mimeType.substringBefore("/")) {
                    "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    else -> return@fromAction
                }
                Timber.tag(TAG).d("saveMediaItemToGallery(): contentUri=$contentUri")

                // The inserted row's URI is kept outside the try body so the catch block can
                // remove it if the copy fails.
                dstContentUri = contentResolver.insert(contentUri, ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    // MediaStore refuses a wildcard type ("Unsupported MIME type image/*"): the file
                    // name's own type of the same kind is stored
                    put(MediaStore.MediaColumns.MIME_TYPE, FileUtils.getMimeType(fileName).takeIf { it.substringBefore("/") == mimeType.substringBefore("/") } ?: mimeType)
                }) ?: return@fromAction

                // The file is copied in 50 KiB chunks until read returns -1; the loop stops on any
                // value that is not positive.
                FileInputStream(srcFilePath).use { input ->
                    contentResolver.openOutputStream(dstContentUri)?.use { output ->
                        val buffer = ByteArray(50 * 1024)
                        var read: Int
                        while (input.read(buffer).also { read = it } > 0) {
                            output.write(buffer, 0, read)
                        }
                    }
                }
                Timber.tag(TAG).d("saveMediaItemToGallery(): done.")
            } catch (e: Exception) {
                Timber.tag(TAG).e("saveMediaItemToGallery(): ${e.localizedMessage}")
                // The half-written media row is removed before rethrowing, so the gallery is not
                // left with an empty entry.
                dstContentUri ?.let { contentResolver.delete(it, null, null) }
                throw e
            }
        }

    fun openMessageContent(activity: AppCompatActivity, message: Message) {
        // Map messages carry their location in the body, so they skip file resolution.
        if (message.isMap) {
            openMessageContentMap(activity, message)
            return
        }

        val uri = getRealUriOrNull(activity, message)
        if (uri == null) {
            showLongToast(R.string.life_error_opening_file)
            return
        }
        val fileName = uri.lastPathSegment
        if (fileName.isNullOrBlank()) {
            showLongToast(R.string.life_error_opening_file)
            return
        }
        // Unlike sharing, there is no BINARY case here, so binary files get their type from the
        // extension.
        val mimeType = getMimeTypeToOpenContent(message, fileName)

        val intent = Intent()
            .setAction(Intent.ACTION_VIEW)
            .setDataAndTypeAndNormalize(uri, mimeType)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // Checking resolveActivity avoids ActivityNotFoundException when no app handles this type.
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        } else {
            showLongToast(R.string.life_no_app_to_open_file_type)
        }
    }

    /**
     * ACTION_INSERT with the raw-contact type opens the contacts editor with name and phone filled
     * in; unlike the open paths, no handler check is made.
     */
    fun saveContact(activity: AppCompatActivity, name: String, number: String) {
        val newContactIntent = Intent()
            .setAction(Intent.ACTION_INSERT)
            .setType(ContactsContract.RawContacts.CONTENT_TYPE)
        newContactIntent
            .putExtra(ContactsContract.Intents.Insert.NAME, name)
            .putExtra(ContactsContract.Intents.Insert.PHONE, number)
        activity.startActivity(newContactIntent)
    }

    /**
     * Gets real URI on file even if it's asset or local file.
     */
    private fun getRealUriOrNull(activity: AppCompatActivity, message: Message): Uri? {
        var uri: Uri?

        // A local file, if present, takes precedence over the remote URI.
        val filePath =
            ((message.fileLocalPath ?: message.filePreviewLocalPath))

        val file = FileUtils.getFileIfExistsOrNull(filePath)
        if (file != null) {
            uri = FileProvider.getUriForFile(activity, get<String>("FILE_PROVIDER_AUTHORITY"), file)
            return uri
        }

        val fileUriString =
            message.fileUri ?: message.filePreviewUri ?: return null

        uri = Uri.parse(fileUriString)
        if (uri == null) {
            return null
        }
        if (FileUtils.isContentUri(uri)) {
            return uri
        }
        val fileName = uri.lastPathSegment
        if (fileName.isNullOrBlank()) {
            return null
        }

        if (FileUtils.isAssetUri(uri)) {
            if (!FileUtils.isAssetExists(activity, fileName)) return null
            return Uri.parse("content://${get<AppInfo>().applicationId}/$fileName")
        }

        // FileProvider assigns content URI for current application.
        // Other applications will have limited access.
        if (FileUtils.isFileUri(uri)) {
            val file = FileUtils.getFileIfExistsOrNull(uri.path)
            if (file != null) {
                uri = FileProvider.getUriForFile(activity, get<String>("FILE_PROVIDER_AUTHORITY"), file)
            } else {
                uri = null
            }
        }
        return uri
    }

    /**
     * Builds MIME-type for sharing content on basis of file type and its ext.
     */
    private fun getMimeTypeToShareContent(message: Message, fileName: String): String? {
        // Known media kinds get a wildcard type; anything else falls back to the extension's type,
        // which may be null.
        return when (message.fileType) {
            MessageFileType.IMAGE -> "image/*"
            MessageFileType.AUDIO -> "audio/*"
            MessageFileType.VIDEO -> "video/*"
            // In saveMediaItemToGallery this type's top level "binary" matches no collection, so
            // binary files are never saved.
            MessageFileType.BINARY -> "binary/*"
            else -> FileUtils.getMimeType(fileName)
        }
    }

    /**
     * Builds MIME-type for opening content on basis of file type and its ext.
     */
    private fun getMimeTypeToOpenContent(message: Message, fileName: String): String? {
        return when (message.fileType) {
            MessageFileType.IMAGE -> "image/*"
            MessageFileType.AUDIO -> "audio/*"
            MessageFileType.VIDEO -> "video/*"
            else -> FileUtils.getMimeType(fileName)
        }
    }

    /**
     * Opens location on map in a suitable app.
     */
    private fun openMessageContentMap(activity: AppCompatActivity, message: Message) {
        // The body is parsed as a URI whose q parameter holds "lat,lon"; with no q, a location
        // error toast is shown.
        val qNotEscaped = Uri.parse(message.body).getQueryParameter("q")
        if (qNotEscaped == null) {
            showLongToast(R.string.life_error_getting_location)
            return
        }
        val geoRaw = qNotEscaped.split(",".toRegex())
        // With q=55.75,37.61 this gives geo:55.75,37.61?z=10&q=55.75,37.61. All arguments are
        // strings, so the default locale does not change digits.
        val geo = String.format(Locale.getDefault(), GEO_URI_PATTERN, geoRaw[0], geoRaw[1], geoRaw[0], geoRaw[1])

        val intent = Intent()
            .setAction(Intent.ACTION_VIEW)
            .setDataAndNormalize(Uri.parse(geo))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Without a map handler the user gets a toast instead of a crash.
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        } else {
            showLongToast(R.string.life_no_app_to_open_location)
        }
    }

}
