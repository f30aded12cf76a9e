/*
 * Creates the PendingIntent fired when a contact notification is tapped. It builds an Intent from
 * the action, category and extra key in PushConfig's intentInfo, restricts it to this app's
 * package, and puts the push's msisdn in it. generatePendingIntent then wraps the Intent.
 */
package ru.mivitra.android.components.notifications.notification.contact

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import ru.mivitra.android.components.notifications.shared.models.DataPush.ContactDataPush
import ru.mivitra.android.components.notifications.shared.models.PushConfig
import ru.mivitra.android.components.notifications.shared.utils.generatePendingIntent

class ContactPendingIntentProvider(
    private val context: Context,
    private val config: PushConfig
) {
    /**
     * Resolved lazily once and reused for every intent this provider creates.
     */
    private val intentInfo by lazy {
        config.intentInfo
    }

    fun createContactPendingIntent(
        dataPush: ContactDataPush
    ): PendingIntent {
        return createContactActionIntent(dataPush).generatePendingIntent(
            context = context
        )
    }

    private fun createContactActionIntent(dataPush: ContactDataPush): Intent {
        // CLEAR_TOP together with SINGLE_TOP delivers the intent to an existing instance of the
        // target activity instead of stacking a new one. setPackage keeps resolution inside this
        // app.
        return Intent(intentInfo.actionContact)
            .addCategory(intentInfo.categoryIntent)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .setPackage(context.packageName)
            .putExtra(intentInfo.extraContactMsisdnKey, dataPush.msisdn)
    }
}
