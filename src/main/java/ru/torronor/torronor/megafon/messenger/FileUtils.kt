/*
 * Sorts chat message strings into kinds (photo, video, audio, file, sticker, SMS, geolocation,
 * contact) by their prefix and ending, and queues downloads of linked files through the system
 * DownloadManager. getTypeMessage turns a message into a localized preview label. getFileType
 * gives the kind string that startDownload uses to pick the public folder and subfolder. The
 * extension checks lowercase the text and require the given prefix. They also accept a link that
 * ends in the extension followed by a closing parenthesis. startDownload saves the queued download
 * id in lastDownload, which every call overwrites.
 */
package ru.torronor.torronor.megafon.messenger

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import java.io.File
import okhttp3.Credentials
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class FileUtils {
    companion object{
        /**
         * Every extension is lowercase and is compared with lowercased text, so matching ignores
         * case.
         */
        private val videoExtensions = listOf(".mp4", ".mov", ".3gp")
        private val audioExtensions = listOf(".m4a", ".ogg", ".mp3")
        private val imageExtensions = listOf(
            ".jpg",
            ".png",
            ".jpeg",
            ".heic",
            ".hevc",
            ".heif",
            ".gif",
            ".raw",
            ".webp"
        )

        /**
         * Id returned by the last enqueue call; it stays -1 until a download is queued, and each
         * new download replaces it.
         */
        var lastDownload: Long = -1

        fun isVideo(message: String): Boolean {
            val lowercaseMessage = message.lowercase()

            if (lowercaseMessage.startsWith("https:")) {
                for (suffix in videoExtensions) {
                    if (lowercaseMessage.endsWith(suffix) || lowercaseMessage.endsWith("$suffix)")) {
                        return true
                    }
                }
                return false
            } else {
                return false
            }
        }

        /**
         * The prefix is compared with the lowercased message, so a startsWith argument that
         * contains uppercase letters never matches.
         */
        fun isImage(message: String, startsWith:String = "https:"): Boolean {
            val lowercaseMessage = message.lowercase()

            if (lowercaseMessage.startsWith(startsWith)) {
                for (suffix in imageExtensions) {
                    if (lowercaseMessage.endsWith(suffix) || lowercaseMessage.endsWith("$suffix)")) {
                        return true
                    }
                }
                return false
            } else {
                return false
            }
        }

        fun isAudio(message: String): Boolean {
            val lowercaseMessage = message.lowercase()

            if (lowercaseMessage.startsWith("https:")) {
                for (suffix in audioExtensions) {
                    if (lowercaseMessage.endsWith(suffix) || lowercaseMessage.endsWith("$suffix)")) {
                        return true
                    }
                }
                return false
            } else {
                return false
            }
        }

        fun isGeolocation(message: String): Boolean {
            // The contains check on the same marker is already implied by startsWith, so the
            // result needs the marker at the start and "Long:" anywhere after it.
            return (message.startsWith("#MAPLat:") && message.contains("#MAPLat:")) && message.contains("Long:")
        }

        fun isContact(message: String): Boolean {
            return (message.startsWith("#CONTACTPer:") && message.contains("#CONTACTPer:")) && message.contains("NUMBER:")
        }

        fun isFile(message: String): Boolean {
            // The match is case-sensitive when called directly; getTypeMessage and getFileType
            // pass lowercased text.
            return message.startsWith("https://chat-host.example/user_uploads")
        }

        fun isSticker(message: String): Boolean {
            return message.startsWith("#STICKER#")
        }

        fun isSms(message: String): Boolean {
            return message.startsWith("#SMS#")
        }

        fun getTypeMessage(context: Context, message: String): String {
            // The first match wins, so an upload link ending in ".jpg" is labelled a photo, not a
            // file. If nothing matches, the text after the last "#ANSWER:" is returned, or the
            // whole message when that marker is absent.
            return if(isSticker(message)) context.getString(R.string.sticker_keyword) else
                if(isSms(message)) context.getString(R.string.sms_keyword) else
                    if(isImage(message.lowercase())) context.getString(R.string.photo_keyword) else
                        if(isVideo(message.lowercase())) context.getString(R.string.video_keyword) else
                            if(isAudio(message.lowercase())) context.getString(R.string.voice_message) else
                                if(isFile(message.lowercase())) context.getString(R.string.file_keyword) else
                                    if(isGeolocation(message)) context.getString(R.string.geolocation_keyword) else
                                        if(isContact(message)) context.getString(R.string.contacts_keyword) else message.substringAfterLast("#ANSWER:")
        }

        fun getFileType(message: String): String {
            // Any text not starting with "https:" comes out as "file", because all three media
            // checks require that prefix.
            return if(isImage(message.lowercase())) {
                "image"
            } else
                if(isVideo(message.lowercase())) {
                    "video"
                } else
                    if(isAudio(message.lowercase())) {
                        "audio"
                    } else{
                        "file"
                    }
        }

        fun startDownload(
            downloadManager: DownloadManager?,
            encryptedPrefs: EncryptedPrefs,
            url: String,
            fileName: String,
            fileType: String = "file",
            downloadType: String = "download"
        ) {
            val uri = Uri.parse(url)
            val request = DownloadManager.Request(uri)
                .setAllowedNetworkTypes(
                    DownloadManager.Request.NETWORK_WIFI or
                            DownloadManager.Request.NETWORK_MOBILE
                )
                .setAllowedOverRoaming(false)
                .setTitle(fileName)
                .setDescription("File is downloading ... ")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                .setAllowedOverMetered(true)
                .setAllowedOverRoaming(true)

            // The Basic auth header is added only for https requests to the chat host, so these
            // credentials go nowhere else. A missing password is replaced by "/".
            if (uri.scheme.equals("https", ignoreCase = true) &&
                uri.host.equals("chat-host.example", ignoreCase = true)
            ) {
                val credentials = Credentials.basic("${encryptedPrefs.messengerLogin}@chat-host.example", encryptedPrefs.messengerPass ?: "/")

                request.addRequestHeader("Authorization", credentials)
            }

            // For example, fileType "video" with "SaveToGallery" saves to Movies/Life. With the
            // default downloadType it saves to Downloads/Life/Videos.
            var directoryType: String = Environment.DIRECTORY_DOWNLOADS;
            if(downloadType == "SaveToGallery") {
                directoryType = when (fileType) {
                    "image" -> Environment.DIRECTORY_PICTURES
                    "video" -> Environment.DIRECTORY_MOVIES
                    "audio" -> Environment.DIRECTORY_MUSIC
                    else -> Environment.DIRECTORY_DOWNLOADS
                }
            }

            var folderType = "Life"
            // Per-type subfolders are made only under Downloads; gallery saves go straight into
            // "Life" under Pictures, Movies or Music.
            if(directoryType == Environment.DIRECTORY_DOWNLOADS) {
                folderType = when (fileType) {
                    "image" -> "Life/Images"
                    "video" -> "Life/Videos"
                    "audio" -> "Life/Audios"
                    else -> "Life"
                }
            }

            val downloadsDirectory =
                Environment.getExternalStoragePublicDirectory(directoryType)

            val phoneDirectory = File(downloadsDirectory, folderType)

            // Creates the whole folder chain before the destination is set, so the target path's
            // parent exists.
            if (!phoneDirectory.exists()) {
                phoneDirectory.mkdirs()
            }

            val file = File(phoneDirectory, fileName)
            request.setDestinationUri(Uri.fromFile(file))

            // downloadManager is nullable but forced with !!, so a null manager throws
            // NullPointerException and nothing is queued or recorded.
            lastDownload = downloadManager!!.enqueue(request)
        }
    }
}
