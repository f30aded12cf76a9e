package ru.mivitra.android.components.notifications.interactors

import android.content.Context
import android.graphics.Bitmap
import io.reactivex.schedulers.Schedulers
import ru.mivitra.android.components.notifications.shared.utils.loadAsBitmap
import ru.mivitra.cmp.filemanager.api.FileManager
import ru.mivitra.components.coredata.provider.ContactsProvider
import timber.log.Timber

/**
 * Contacts' avatars as bitmaps for the notifications' large icons.
 */
class AvatarInteractor(
    private val context: Context,
    private val fileManager: FileManager,
    private val contactsProvider: ContactsProvider
) {

    /**
     * Blocks until the avatar is loaded: the contact's stored avatar, else its avatar from the
     * backend; null when the contact has none or loading fails.
     */
    fun loadAvatarAsBitmap(msisdn: String): Bitmap? {
        return try {
            val contact = contactsProvider.getContactByPrimaryMsisdn(msisdn)
                .subscribeOn(Schedulers.io())
                .blockingGet() ?: return null
            val path = contact.actualAvatarUri
                ?: contact.backendAvatarId?.let { avatarId ->
                    fileManager.getProfileAvatar(msisdn, avatarId, true)
                        .filter { it.ready }
                        .blockingFirst()
                        .path
                }
            path.loadAsBitmap(context)
        } catch (e: Exception) {
            Timber.tag("Notifications").e(e)
            null
        }
    }
}
