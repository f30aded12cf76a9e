/*
 * Shows the new-contact notification only when the contact's notification settings, fetched by
 * msisdn, are enabled; otherwise the push is only logged.
 */
package ru.mivitra.android.components.fcm.pushes.push

import ru.mivitra.android.components.notifications.NotificationProvider
import ru.mivitra.android.components.notifications.shared.interactors.PushSettingsInteractor
import ru.mivitra.android.components.notifications.shared.models.DataPush
import timber.log.Timber

/**
 * A contact joined the messenger: shown with the contact's notification settings.
 */
internal class ContactPushWorker(
    private val pushSettingsInteractor: PushSettingsInteractor,
    private val notificationProvider: NotificationProvider
) {

    operator fun invoke(push: DataPush.ContactDataPush) {
        Timber.tag("PushHandler").d("Contact push handler $push")
        // Fetched synchronously on the caller's thread; an exception here is not caught and leaves
        // the push unshown.
        val settings = pushSettingsInteractor.fetchNotificationSettingsContact(push.msisdn)
        if (settings.enabled) {
            notificationProvider.showNotificationAboutNewContact(push, settings)
        }
    }
}
