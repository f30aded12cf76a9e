package ru.mivitra.torronor.shared.android.storage

import android.content.Context
import android.os.Environment
import java.io.File

object FilemanagerStorageUtils {

    /**
     * Each directory is resolved at most once through lazy. A missing external media or files dir
     * falls back down the chain. With neither present, images go to
     * <appCache>/file-manager/media/media/Pictures.
     */
    fun getFilemanagerStorageParams(context: Context): FilemanagerStorageParams {
        val baseMediaDir = lazy {
            // An empty externalMediaDirs array gives null here, which selects the fallback.
            context.externalMediaDirs.getOrNull(0)
        }

        val baseFilesDir = lazy {
            context.baseFilesDirOf()
        }

        val appCacheDir = lazy {
            context.appCacheDirOf()
        }

        val baseCacheDir = lazy {
            File(appCacheDir.value, "file-manager")
        }

        val cacheDir: (String) -> File = {
            File(baseCacheDir.value, it)
        }

        // Without external files dir the type is placed under cacheDir(type)
        val filesDir: (String) -> File = {
            File(baseFilesDir.value ?: cacheDir(it), it)
        }

        // Without external media dir the type is placed under filesDir("media")
        val mediaDir: (String) -> File = {
            File(baseMediaDir.value ?: filesDir("media"), it)
        }

        // An empty name resolves to the base directory itself. The avatar, preview and upload
        // entries use path rather than absolutePath.
        return FilemanagerStorageParams(
            cacheDir = cacheDir("").absolutePath,
            mediaDir = mediaDir("").absolutePath,
            filesDir = filesDir("").absolutePath,
            imageDir = mediaDir(Environment.DIRECTORY_PICTURES).absolutePath,
            videoDir = mediaDir(Environment.DIRECTORY_MOVIES).absolutePath,
            audioDir = mediaDir("Audio").absolutePath,
            documentDir = filesDir(Environment.DIRECTORY_DOCUMENTS).absolutePath,
            avatarDir = cacheDir("avatars").path,
            previewDir = cacheDir("previews").path,
            uploadsCacheDir = cacheDir("uploads").path,
            sentSubDir = "sent",
        )
    }
}

/** The app's own folder on external storage, or null when there is none. */
private fun Context.baseFilesDirOf(): File? = getExternalFilesDir(null)

/** The app's cache folder. */
private fun Context.appCacheDirOf(): File = cacheDir
