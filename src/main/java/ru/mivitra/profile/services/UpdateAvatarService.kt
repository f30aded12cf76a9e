/*
 * Changes the user's avatar in the background. It reads a Uri from the incoming intent and copies
 * its content into a new local image file. It then sets a new avatar id on the account, uploads
 * the file and updates the user session, in that order. The worker thread of onHandleIntent blocks
 * on a latch until this RxJava chain ends. Both outcomes clear the UpdateAvatarMonitor flag and
 * broadcast ACTION_AVATAR_UPDATED.
 */
package ru.mivitra.profile.services

import android.app.IntentService
import android.content.Intent
import android.net.Uri
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.CountDownLatch
import org.koin.android.ext.android.inject
import ru.mivitra.cmp.filemanager.api.FileManager
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.components.coredata.provider.UserSessionProvider
import ru.mivitra.torronor.lib.android.utils.storage.media.FileUtils
import ru.mivitra.torronor.lib.android.utils.storage.media.MessageContentType
import ru.mivitra.profile.data.AvatarManager
import ru.mivitra.profile.data.UpdateAvatarMonitor
import ru.mivitra.shared.lib.core.functional.either.onFailure
import ru.mivitra.shared.lib.core.functional.either.onSuccess
import timber.log.Timber

/**
 * Процесс установки нового аватара имеет несколько шагов:
 *  1) копирование выбранного изображения в локальный файл
 *  2) установка нового аватара в account и отправка файла аватара
 *  3) обновление аватара в сессии пользователя
 */
class UpdateAvatarService : IntentService("UpdateAvatarService") {

    companion object {
        private const val TAG = "UpdateAvatar/S"

        /**
         * Action of the broadcast sent after each attempt. It carries the same Uri extra key the
         * request uses, and that extra is null on failure.
         */
        const val ACTION_AVATAR_UPDATED = "ru.torronor.profile.ACTION_AVATAR_UPDATED"
    }

    private val fileManager: FileManager by inject()
    private val contactService: TorronorBackend.ContactService by inject()
    private val userSessionProvider: UserSessionProvider by inject()

    override fun onCreate() {
        super.onCreate()
        Timber.tag(TAG).v("onCreate()")
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.tag(TAG).v("onDestroy()")
    }

    override fun onHandleIntent(intent: Intent?) {
        // The Uri is read from the same extra key that sendResponse writes. Without that extra it
        // is null and nothing is done.
        val avatarFileUri: Uri? = intent!!.getParcelableExtra<Uri>("ru.torronor.profile.ARG_KEY_UPDATE_AVATAR_URI")
        Timber.tag(TAG).v("onHandleIntent($avatarFileUri)")
        if (avatarFileUri != null) {
            updateAvatar(avatarFileUri)
        }
    }

    private fun updateAvatar(avatarFileUri: Uri) {
        Timber.tag(TAG).d("updateAvatar($avatarFileUri)")

        // Raised before any work starts; avatarUpdateSucceeded and avatarUpdateFailed lower it
        // again.
        UpdateAvatarMonitor.setUpdating(true)

        val fileExtension = FileUtils.getFileExtension(applicationContext, avatarFileUri)
        // The copy returns its result directly on the worker thread. The result either passes the
        // new File to the upload step or passes an error to avatarUpdateFailed.
        FileUtils
            .copyUriContentToNewFile(applicationContext, MessageContentType.IMAGE, avatarFileUri, fileExtension, false, true)
            .onSuccess(::updateAccountAndUploadAvatar)
            .onFailure(::avatarUpdateFailed)
    }

    private fun updateAccountAndUploadAvatar(avatarFile: File) {
        val avatarId = AvatarManager.generateId()
        // The latch keeps await below blocked until one of the two subscriber callbacks counts it
        // down. Without it, onHandleIntent would return while the chain is still running.
        val done = CountDownLatch(1)

        // The account gets the id first, and the file is then uploaded under that id. Only after
        // the upload does the session switch to the new id, and any error skips the remaining
        // steps.
        contactService
            .accountSetAvatar(avatarId)
            .toSingleDefault(true)
            .flatMap {
                Timber.tag(TAG).d("updateAccountAndUploadAvatar() -> fileManager.sendAccountAvatar($avatarId, $avatarFile)")
                // lastOrError waits for the upload's final emitted item and fails the chain if the
                // stream completes empty.
                fileManager
                    .sendAccountAvatar(avatarId, avatarFile)
                    .lastOrError()
            }
            .flatMap {
                Timber.tag(TAG).d("updateAccountAndUploadAvatar() -> finish send avatar: ready=${it.ready}, progress=${it.progress})")
                Timber.tag(TAG).v("updateAccountAndUploadAvatar() -> userSessionProvider.updateUserAvatar($avatarId)")
                userSessionProvider.updateUserAvatar(avatarId)
            }
            .subscribeOn(Schedulers.io()) // Работа в доп. потоке
            .observeOn(AndroidSchedulers.mainThread()) // Задействование MainThread
            .subscribeBy(
                onSuccess = {
                    avatarUpdateSucceeded(avatarFile)
                    done.countDown()
                },
                onError = {
                    avatarUpdateFailed(it)
                    done.countDown()
                }
            )
        // Blocks the worker thread while the callbacks run on the main thread, which stays free to
        // count the latch down.
        done.await()
    }

    private fun avatarUpdateSucceeded(avatarFile: File) {
        Timber.tag(TAG).d("avatarUpdateSucceeded($avatarFile)")

        // Отсылка уведомления об обновлении аватара
        val avatarFileUri: Uri = Uri.fromFile(avatarFile)
        // The broadcast carries the Uri of the local copy, not the Uri that was picked.
        sendResponse(avatarFileUri)

        UpdateAvatarMonitor.setUpdating(false)
    }

    private fun avatarUpdateFailed(error: Throwable) {
        Timber.tag(TAG).d("avatarUpdateFailed(${error.localizedMessage})")

        // Отсылка уведомления об ошибке обновления аватара
        sendResponse(null)

        // Also reached directly when the file copy fails, in which case the latch is never
        // created.
        UpdateAvatarMonitor.setUpdating(false)
    }

    private fun sendResponse(avatarFileUri: Uri?) {
        Intent().also { responseIntent ->
            responseIntent.action = ACTION_AVATAR_UPDATED
            responseIntent.putExtra("ru.torronor.profile.ARG_KEY_UPDATE_AVATAR_URI", avatarFileUri)
            sendBroadcast(responseIntent)
        }
    }
}
