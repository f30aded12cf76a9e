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
            commonCacheRootDirPath = cacheDir("").absolutePath,
            commonExternalFilesMediaRootDirPath = mediaDir("").absolutePath,
            commonExternalFilesRootDirPath = filesDir("").absolutePath,
            imagesDirPath = mediaDir(Environment.DIRECTORY_PICTURES).absolutePath,
            videoDirPath = mediaDir(Environment.DIRECTORY_MOVIES).absolutePath,
            audioDirPath = mediaDir("Audio").absolutePath,
            documentsDirPath = filesDir(Environment.DIRECTORY_DOCUMENTS).absolutePath,
            avatarsDirPath = cacheDir("avatars").path,
            previewDirPath = cacheDir("previews").path,
            uploadsCacheDirPath = cacheDir("uploads").path,
            sentDirPath = "sent",
        )
    }
}
