/*
 * Derives a notification id from a phone number, so that notifications for the same number share
 * one id. The id length and the fallback id are Koin-injected named properties, resolved lazily on
 * first use.
 */
package ru.mivitra.android.components.notifications.shared.utils

import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import timber.log.Timber

object NotificationUtils : KoinComponent {

    private val LENGTH_NOTIFICATION_ID: Int by inject("LengthNotificationId")
    private val DEFAULT_NOTIFICATION_ID: Int by inject("DefaultNotificationId")

    fun convertMsisdnToNotificationId(msisdn: String): Int {
        var result: Int
        try {
            // Keeps the last LENGTH digits and parses them, e.g. with length 4, 79161234567 gives
            // 4567; a non-numeric tail or an empty string throws and falls back to the default id.
            val newId = msisdn.takeLast(LENGTH_NOTIFICATION_ID)
            result = newId.toInt()
        } catch (e: Exception) {
            Timber.e(e)
            result = DEFAULT_NOTIFICATION_ID
        }
        return result
    }
}
