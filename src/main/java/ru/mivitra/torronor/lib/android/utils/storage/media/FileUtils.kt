/*
 * Resolves Android Uris to file-system paths, extensions and MIME types, and copies Uri content
 * into new files under directories taken from injected storage parameters. getPath picks a branch
 * by document authority or by scheme and usually ends by querying the MediaStore DATA column; the
 * extension helpers build on it. newMediaFile chooses a directory, name pattern and default
 * extension for each MessageContentType and passes them to createPathAndFile, which fills the
 * pattern with a timestamp and random hex and creates the parent directories.
 * copyUriContentToNewFile chains newMediaFile with either a plain stream copy or a downscaled JPEG
 * re-encode, and maps every failure to Failure.IoError.
 */
package ru.mivitra.torronor.lib.android.utils.storage.media

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap

import androidx.appcompat.app.AppCompatActivity

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.security.SecureRandom
import java.util.concurrent.TimeUnit

import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

import ru.mivitra.cmp.plib.helpers.logging.toHex
import ru.mivitra.torronor.shared.android.storage.FilemanagerStorageParams
import ru.mivitra.shared.lib.core.error.exception.Failure
import ru.mivitra.shared.lib.core.functional.either.Either
import ru.mivitra.shared.lib.time.utils.TimeUtils

import timber.log.Timber

/**
 * Being a KoinComponent lets the properties below use by inject(). The deprecation suppression
 * covers calls such as Environment.getExternalStorageDirectory and the MediaStore DATA column.
 */
@Suppress("DEPRECATION")
object FileUtils : KoinComponent {

    private const val TAG = "FileUtils"
    private const val FILE_EXTENSION_SEPARATOR = "."
    /**
     * isAssetUri compares this case-insensitively with the first path segment.
     */
    private const val URI_PATH_FIRST_SEGMENT_ANDROID_ASSET = "android_asset"

    /**
     * Each pattern has two %s slots, which createPathAndFile fills in order with the formatted
     * time and a random hex value.
     */
    private const val FILE_NAME_PATTERN_IMAGE = "image-%s-%s"
    private const val FILE_NAME_PATTERN_VIDEO = "video-%s-%s"
    private const val FILE_NAME_PATTERN_AUDIO = "audio-%s-%s"
    private const val FILE_NAME_PATTERN_DOCUMENT = "document-%s-%s"

    //compression
    private val videoCompressionEnabled = false
    private val imageCompressionEnabled = true

    /**
     * Supplies the image, video, audio, document and uploads-cache directories plus sentSubDir.
     * Koin resolves it lazily on first access.
     */
    internal val storageParams: FilemanagerStorageParams by inject()
    /**
     * Content-Uri strings, selected by the qualifier listPathDownloadDir, that getDownloadDocPath
     * tries in list order.
     */
    private val listDownloadDir: List<String> by inject("listPathDownloadDir")

    /**
     * Returns the extension without its dot, cut to maxLength, or a single dot when the path is
     * null or has no extension. For example, "photo.JPEG" with maxLength 3 gives "JPE" and "notes"
     * gives ".". A blank but non-empty path comes back as its own whitespace, because the private
     * parser returns blank input unchanged.
     */
    fun getFileExtension(path: String?, maxLength: Int): String =
            path?.let {
                getFileExtension(path).ifEmpty { FILE_EXTENSION_SEPARATOR }.take(maxLength)
            } ?: FILE_EXTENSION_SEPARATOR

    /** Возвращает путь к файлу по [Uri] (document-, content- или file-ссылке) или null,
     * если путь определить не удалось.
     */
    fun getPath(context: Context, uri: Uri): String? = when {
        // Document Uris are checked first. Once this branch matches, its result is final even when
        // it is null, so a document Uri never reaches the content or file branches.
        DocumentsContract.isDocumentUri(context, uri) -> {
            DocumentsContract.getDocumentId(uri)?.let { docId ->
                if (docId.startsWith("raw:/", ignoreCase = true)) {
                    // A raw: id already holds an absolute path, and dropping the four characters
                    // "raw:" keeps the leading slash: "raw:/storage/emulated/0/Download/a.pdf"
                    // becomes "/storage/emulated/0/Download/a.pdf".
                    docId.substring(4)
                } else when {
                    isExternalStorageDocument(uri) -> {
                        // Ids have the form volume:relative, so "primary:DCIM/x.jpg" becomes the
                        // external storage root plus "/DCIM/x.jpg". Only the primary volume is
                        // mapped; any other volume gives null.
                        val docIdSplit = docId.split(":")
                        val type = docIdSplit[0]
                        if ("primary".equals(type, ignoreCase = true)) {
                            Environment.getExternalStorageDirectory().toString() + "/" + docIdSplit[1]
                        } else null
                    }
                    // A Downloads id must parse as a Long, otherwise the branch yields null
                    // without any query.
                    isDownloadsDocument(uri) -> getDownloadDocIdInner(docId)?.let { idInner ->
                        getDownloadDocPath(context, idInner)
                    }
                    isMediaDocument(uri) -> {
                        val docIdSplit = docId.split(":")
                        // The prefix before the colon picks the MediaStore table and the part
                        // after it is the row _id, so "image:42" queries Images with _id = 42.
                        // Unknown prefixes give null.
                        val contentUri: Uri? = when (docIdSplit[0]) {
                            "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                            else -> null
                        }
                        contentUri?.let {
                            val selection = "_id=?"
                            val selectionArgs = arrayOf(docIdSplit[1])
                            getDataColumn(context, contentUri, selection, selectionArgs)
                        }
                    }
                    else -> null
                }
            }
        }
        "content".equals(uri.scheme, ignoreCase = true) ->  when {
            // For this authority the last path segment is returned as is, with no query.
            isGooglePhotosUri(uri) -> uri.lastPathSegment
            else -> getDataColumn(context, uri, null, null)
        }
        "file".equals(uri.scheme, ignoreCase = true) -> uri.path
        else -> null
    }

    /**
     * Returns the parsed id, or null after logging when the id is not a decimal number.
     */
    private fun getDownloadDocIdInner(docId: String) =
            try {
                docId.toLong()
            } catch (ex: Throwable) {
                Timber.tag(TAG).e(ex)
                null
            }

    /**
     * Appends the id to each configured Uri and returns the first non-null DATA value. A failing
     * query is logged and the next Uri is tried. The result is null when nothing matches or the
     * list is empty.
     */
    private fun getDownloadDocPath(context: Context, docIdInner: Long): String? {
        listDownloadDir.forEach { dirUriStr ->
            val dirUri = Uri.parse(dirUriStr)
            val uri = ContentUris.withAppendedId(dirUri, docIdInner)
            try {
                getDataColumn(context, uri, null, null)?.let { return it }
            } catch (ex: Exception) {
                Timber.tag(TAG).e(ex)
            }
        }
        return null
    }

    /** Получает отображаемое имя документа по Uri-содержимому.
     */
    fun getDisplayName(contentResolver: ContentResolver, uri: Uri): String? {
        // Queries all columns and reads DISPLAY_NAME through getFirstStringOrNullAndClose. A null
        // cursor gives null.
        return contentResolver.query(uri, null, null, null, null)?.let {
            it.getFirstStringOrNullAndClose(OpenableColumns.DISPLAY_NAME)
        }
    }

    /**
     * Возвращает MIME тип файла по расширению в его имени.
     *
     * @param fileName имя файла или путь к нему.
     * @return mime type for a file (e.g. "image/jpeg"), либо "*&#47;*", если тип определить не удалось
     */
    fun getMimeType(fileName: String): String {
        var type = "*/*"
        // Only the text after the final dot counts, so "archive.tar.GZ" looks up "gz". A name with
        // no dot, or with an extension MimeTypeMap does not know, keeps the wildcard. A dot that
        // appears only in a directory name, as in "/a.b/file", produces "b/file", which is not
        // found.
        val dotIndex = fileName.lastIndexOf('.')
        if (dotIndex >= 0) {
            val fileExtension = fileName.substring(dotIndex + 1).lowercase()
            val mime = MimeTypeMap.getSingleton()
            type = mime.getMimeTypeFromExtension(fileExtension) ?: type
        }
        return type
    }

    /**
     * Возвращает MIME тип Uri файла. Для content-ссылок он получается через contentResolver,
     * для остальных - по расширению файла.
     *
     * @param uri must be an url or a local path.
     * @return mime type for a file (e.g. "image/jpeg")
     */
    fun getMimeType(contentResolver: ContentResolver, uri: Uri): String? = when {
        "content" == uri.scheme -> contentResolver.getType(uri)
        else -> {
            // Unlike isContentUri, the content check above is case-sensitive. For other Uris,
            // getFileExtensionFromUrl yields an empty string when it finds no extension, and the
            // lookup then returns null. So this overload can return null, while the String
            // overload never does.
            MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                    .let { fileExtension ->
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.lowercase())
                    }
        }
    }

    /**
     * These are null-safe prefix checks on the lowercased type: "Image/PNG" counts as an image,
     * and null counts as none of the three.
     */
    fun isImageMimeType(mimeType: String?) = mimeType?.lowercase()?.startsWith("image", false) ?: false
    fun isVideoMimeType(mimeType: String?) = mimeType?.lowercase()?.startsWith("video", false) ?: false
    fun isAudioMimeType(mimeType: String?) = mimeType?.lowercase()?.startsWith("audio", false) ?: false

    // расширение берётся из пути файла, а если путь не получен - через contentResolver
    fun getFileExtension(context: Context, uri: Uri): String {
        val contentResolver: ContentResolver = context.contentResolver

        // Prefers the path from getPath and parses its suffix. When getPath gives null or a blank
        // string, the resolver overload is used instead: it works from the MIME type for content
        // Uris and from the Uri path for file Uris. The result has no leading dot and may be
        // empty.
        var extension = getPath(context, uri)?.let {
            if (it.isBlank()) getFileExtension(contentResolver, uri).trim()
            else FileUtils.getFileExtension(it).trim()
        } ?: getFileExtension(contentResolver, uri).trim()

        return extension
    }

    /**
     * Проверяет, что первый сегмент пути Uri - "android_asset",
     * например: "file:///android_asset/my_image.jpg"
     */
    fun isAssetUri(uri: Uri): Boolean {
        // Only the first segment is compared. A Uri with no path segments is not an asset Uri.
        return uri.pathSegments?.let { pathSegments ->
            if (pathSegments.isEmpty()) false
            else URI_PATH_FIRST_SEGMENT_ANDROID_ASSET.equals(pathSegments.first(), true)
        } ?: false
    }

    fun isAssetExists(activity: AppCompatActivity, fileName: String): Boolean {
        // Only the root of the assets folder is listed, so names inside subfolders are never
        // found. A null listing counts as absent.
        activity.assets?.list("")?.let { assets ->
            return assets.contains(fileName) // fileName без пути, иначе не сработает contains(...)
        }
        return false
    }

    fun isContentUri(uri: Uri): Boolean {
        val single = uri.normalizeScheme()
        return "content" == single.scheme
    }

    fun isFileUri(uri: Uri): Boolean {
        val single = uri.normalizeScheme()
        return "file" == single.scheme
    }

    fun getFileUriAsStringOrNull(absoluteFilePath: String?): String? {
        return FileUtils.getFileIfExistsOrNull(absoluteFilePath)?.let {
            Uri.fromFile(it).toString()
        }
    }

    /**
     * A null, blank or missing path gives null, and so does a path naming a directory.
     */
    fun getFileIfExistsOrNull(filePath: String?): File? {
        return if (filePath.isNullOrBlank())  null
        else File(filePath).let {
            if (it.exists() && it.isFile) it else null
        }
    }

    fun getFileSizeOrNull(filePath: String?): Long? {
        // Uses the same existence rules as getFileIfExistsOrNull, but any Throwable from the file
        // checks is logged and turned into null.
        return try {
            if (filePath.isNullOrBlank()) null
            else File(filePath).let {
                if (it.exists() && it.isFile) it.length() else null
            }
        } catch (ex: Throwable) {
            Timber.tag(TAG).e(ex)
            null
        }
    }

    fun copyUriToFile(context: Context, uri: Uri, outFile: File): Boolean {
        Timber.tag(TAG).v("copyUriToFile(context, $uri, $outFile)")
        return try {
            val contentResolver: ContentResolver = context.contentResolver
            // A null stream from the resolver returns false before outFile is opened. Otherwise
            // both streams are closed by use, and any exception is logged and reported as false.
            val inputStream = contentResolver.openInputStream(uri) ?: return false
            inputStream.use { input ->
                FileOutputStream(outFile).use { output ->
                    input.copyTo(output)
                }
            }
            true
        } catch (ex: Throwable) {
            Timber.tag(TAG).e(ex)
            false
        }
    }

    /**
     * Уменьшает изображение и сохраняет его в outFile в формате JPEG.
     */
    fun reduceAndCopyImageUriToFile(context: Context, imageUri: Uri, outFile: File): Boolean {
        Timber.tag(TAG).v("reduceAndCopyImageUriToFile(context, $imageUri, $outFile)")
        return try {
            val contentResolver: ContentResolver = context.contentResolver
            // This first open only logs available(), which is -1 when the stream is null. The
            // stream is closed before the Uri is handed to GlideUtils.scaleDownImage.
            contentResolver.openInputStream(imageUri).use { input ->
                val imgSize: Int = input?.available() ?: -1
                Timber.tag(TAG).v("reduceAndCopyImageUriToFile() imgSize=$imgSize")
            }
            val scaledBitmap = GlideUtils.scaleDownImage(context, imageUri, 1000)
            // The scaled bitmap is always written as JPEG at quality 85, whatever the source
            // format. A failure in scaling or writing is logged and returns false.
            FileOutputStream(outFile).use { stream ->
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream)
            }
            true
        } catch (ex: Throwable) {
            Timber.tag(TAG).e(ex)
            false
        }
    }

    // сжатие видео не реализовано
    fun reduceAndCopyVideoUriToFile(context: Context, videoUri: Uri, outFile: File): Boolean {
        // Always returns false. copyUriContentToNewFile reduces only IMAGE content, so it never
        // calls this.
        Timber.tag(TAG).d("reduceAndCopyVideoUriToFile")
        return false
    }

    @Throws(IOException::class)
    fun saveBitmapToFile(bitmap: Bitmap, fileName: String) {
        // Skips writing when the file already exists. Without the cache dir, createPathAndFile
        // places the file under imageDir/sentSubDir. As long as fileName holds no % specifiers,
        // String.format leaves it unchanged, so the file lands where getBitmapFile looks.
        if (!isExistBitmapFile(fileName)) {
            // The !! throws a NullPointerException when createPathAndFile returns null because
            // external storage is not mounted.
            val file = createPathAndFile(storageParams.imageDir, "${fileName}.jpg", false)!!
            FileOutputStream(file).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.flush()
            }
        }
    }

    fun isExistBitmapFile(fileName: String): Boolean = getBitmapFile(fileName).let {
        it.exists()
    }

    fun getBitmapFromFile(fileName: String): Bitmap? = getBitmapFile(fileName).let {
        // Null when the file is missing; decodeFile can also return null for data it cannot
        // decode.
        if (it.exists()) BitmapFactory.decodeFile(it.absolutePath) else null
    }

    private fun getBitmapFile(fileName: String): File {
        // The path is imageDir/sentSubDir/<fileName>.jpg.
        return File(storageParams.imageDir).let {
            File(it, storageParams.sentSubDir)
        }.let {
            File(it, "$fileName.jpg")
        }
    }

    /**
     * Создание нового медиа файла в папке, соответствующей типу контента (или в кэше загрузок).
     * Имя файла строится по шаблону из даты-времени и случайного hex-суффикса.
     * @param extension необязательное расширение файла; если не задано, берётся расширение по типу контента.
     * @param extFileName шаблон имени файла, заданный извне; в этом случае расширение не добавляется.
     * */
    @Throws(IOException::class)
    fun newMediaFile(
            type: MessageContentType,
            extension: String? = null,
            extFileName: String? = null,
            useCacheDir: Boolean = false
    ): File? {
        // With useCacheDir every type shares uploadsCacheDir, and createPathAndFile then also
        // skips sentSubDir.
        fun dirFor(useCacheDir: Boolean, mediaContentDir: String) =
                if (useCacheDir) storageParams.uploadsCacheDir else mediaContentDir
        // Each branch builds ((directory, pattern), default extension), and the let below
        // destructures the outer pair. Any type not listed throws NotImplementedError, which
        // runCatching in copyUriContentToNewFile still catches.
        return when (type) {
            MessageContentType.IMAGE -> dirFor(useCacheDir, storageParams.imageDir) to (extFileName ?: FILE_NAME_PATTERN_IMAGE) to ".jpg"
            MessageContentType.VIDEO -> dirFor(useCacheDir, storageParams.videoDir) to (extFileName ?: FILE_NAME_PATTERN_VIDEO) to ".mp4"
            MessageContentType.AUDIO -> dirFor(useCacheDir, storageParams.audioDir) to (extFileName ?: FILE_NAME_PATTERN_AUDIO) to ".mp3"
            // DOCUMENT and TEXT share documentDir and the document pattern, and get no default
            // extension.
            MessageContentType.DOCUMENT -> dirFor(useCacheDir, storageParams.documentDir) to (extFileName ?: FILE_NAME_PATTERN_DOCUMENT) to ""
            MessageContentType.TEXT -> dirFor(useCacheDir, storageParams.documentDir) to (extFileName ?: FILE_NAME_PATTERN_DOCUMENT) to ""
            else -> throw NotImplementedError("A type is not implemented: $type")
        }.let { (dirAndPattern, ext) ->
            val createExtFileName =
                if (extFileName == null) { // расширение добавляем только если имя файла не задано извне
                    // For IMAGE, extension "png" gives "image-%s-%s.png", while a null or blank
                    // extension gives "image-%s-%s.jpg". A supplied extFileName gets nothing
                    // appended, but it still goes through String.format, so any %s slots in it are
                    // filled too.
                    if (extension.isNullOrBlank()) ext
                    else ".$extension"
                } else ""
            // Returns null when external storage is not mounted. The File is only a path and is
            // not created here.
            createPathAndFile(dirAndPattern.first, "${dirAndPattern.second}${createExtFileName}", useCacheDir)
        }
    }

    /**
     * "Извлекает" контент по Uri-ссылке и копирует его во внутренний файл.
     * @param newFileExtension ручная подстановка расширения (если оно известно)
     * @param reduce уменьшать ли изображение перед сохранением (только для IMAGE)
     * */
    fun copyUriContentToNewFile(
            context: Context,
            msgContentType: MessageContentType,
            uriWithContent: Uri,
            newFileExtension: String? = null,
            reduce: Boolean = false,
            useCacheDir: Boolean
    ): Either<Failure, File> {
        Timber.tag(TAG).d("copyUriContentToNewFile: msgContentType=$msgContentType, uriWithContent=$uriWithContent, newFileExtension=$newFileExtension")
        // runCatching turns any exception from newMediaFile into a logged null. That null, like a
        // null from unmounted storage, ends as Left(IoError).
        return runCatching {
            newMediaFile(msgContentType, newFileExtension, useCacheDir = useCacheDir)
        }.onFailure {
            Timber.tag(TAG).e(it)
        }.getOrNull()?.let { outUri ->
            val isOperationSuccess = if (reduce && (msgContentType == MessageContentType.IMAGE)) {
                // reduce applies only to IMAGE; every other case is copied byte for byte. The
                // value named outUri is the target File.
                reduceAndCopyImageUriToFile(context, uriWithContent, outUri)
            } else {
                copyUriToFile(context, uriWithContent, outUri)
            }
            if (isOperationSuccess) {
                Either.Right(outUri)
            } else {
                Either.Left(Failure.IoError)
            }
        } ?: Either.Left(Failure.IoError)
    }

    private fun createPathAndFile(
            dirByType: String,
            fileNamePattern: String,
            useCacheDir: Boolean
    ): File? {
        // This check runs even when the target is the cache dir, so unmounted external storage
        // yields null for every call.
        if (!isExternalStorageWritable()) {
            return null
        }

        val currentDateTime = getCurrentDateTime()
        val hexSuffix = randomHex()

        // Fills the two %s slots in order: "video-%s-%s.mp4" becomes "video-<time>-<hex>.mp4". A
        // pattern with more than two specifiers makes String.format throw.
        val fileName = String.format(fileNamePattern, currentDateTime, hexSuffix)
        // Cache files go straight into dirByType, and all other files go into its sentSubDir
        // child. dateDir is that same directory, with no extra level.
        val contentTypeDir = if (useCacheDir) File(dirByType) else File(dirByType, storageParams.sentSubDir)
        val dateDir = contentTypeDir

        try {
            // The boolean from mkdirs is not checked. If mkdirs throws, the exception is logged
            // and one plain mkdir follows.
            dateDir.mkdirs()
        } catch (ex: Throwable) {
            Timber.tag(TAG).e(ex)
            dateDir.mkdir() // пробуем один раз создать, для перестраховки
        }

        // There is no existence check; uniqueness rests on the millisecond timestamp plus the
        // random hex suffix.
        return File(dateDir, fileName)
    }

    /**
     * Passes the current epoch millis and this pattern to TimeUtils.format. The result fills the
     * first %s slot.
     */
    private fun getCurrentDateTime(): String = TimeUtils.format(
            System.currentTimeMillis(), "yyyy.MM.dd-HH.mm.ss.SSS", TimeUnit.MILLISECONDS)

    /**
     * Creates a new SecureRandom on each call and renders its int with toHex for the second %s
     * slot.
     */
    private fun randomHex(): String = SecureRandom().nextInt().toHex()

    /**
     * MEDIA_MOUNTED means mounted with read and write access, so a read-only mount fails this
     * check.
     */
    private fun isExternalStorageWritable(): Boolean = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()

    /**
     * Projects only the DATA column and reads it through getFirstStringOrNullAndClose; a null
     * cursor gives null. The Downloads, media and generic content branches of getPath all end
     * here.
     */
    private fun getDataColumn(context: Context, uri: Uri, selection: String?, selectionArgs: Array<String>?): String? =
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), selection, selectionArgs, null)?.let { cursor ->
                cursor.getFirstStringOrNullAndClose(MediaStore.MediaColumns.DATA)
            }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is ExternalStorageProvider.
     */
    private fun isExternalStorageDocument(uri: Uri): Boolean =
            "com.android.externalstorage.documents" == uri.authority

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is DownloadsProvider.
     */
    private fun isDownloadsDocument(uri: Uri): Boolean =
            "com.android.providers.downloads.documents" == uri.authority

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is MediaProvider.
     */
    private fun isMediaDocument(uri: Uri): Boolean =
            "com.android.providers.media.documents" == uri.authority

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is Google Photos.
     */
    private fun isGooglePhotosUri(uri: Uri): Boolean =
            "com.google.android.apps.photos.content" == uri.authority

    /**
     * Возвращает расширение файла: для content-ссылок - по MIME типу из contentResolver,
     * для file-ссылок - из пути файла.
     */
    private fun getFileExtension(contentResolver: ContentResolver, uri: Uri): String = when (uri.normalizeScheme().scheme) {
        "content" -> MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(uri) ?: "") ?: ""
        "file" -> getFileExtension(uri.path ?: "")
        else -> ""
    }

    /**
     * Returns the text after the last dot, without the dot: "/x/photo.tar.gz" gives "gz" and "a."
     * gives "".
     */
    private fun getFileExtension(filePath: String): String = if (filePath.isBlank()) {
        filePath
    } else {
        filePath.lastIndexOf(FILE_EXTENSION_SEPARATOR).let { lastIndexOfDot ->
            if (lastIndexOfDot == -1) {
                ""
            } else {
                // File.separator в Windows это '\', в UNIX это '/'
                val lastIndexOfSeparator = filePath.lastIndexOf(File.separator)
                // In "/data/a.b/file" the last separator comes after the last dot, so the result
                // is "".
                if (lastIndexOfSeparator >= lastIndexOfDot) {
                    // точка в папке
                    ""
                } else {
                    filePath.substring(lastIndexOfDot + 1).let {
                        it
                    }
                }
            }
        }
    }
}
