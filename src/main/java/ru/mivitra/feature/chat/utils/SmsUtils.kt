/*
 * Opens an SMS app through ACTION_SENDTO with an smsto: URI for the number and prefills the body
 * through the sms_body extra.
 */
package ru.mivitra.feature.chat.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

fun Context.startSmsActivity(toPhone: String, smsText: String) {
    val uri = Uri.parse("smsto:$toPhone")
    val smsIntent = Intent(Intent.ACTION_SENDTO, uri).apply {
        putExtra("sms_body", smsText)
    }

    // startActivity throws ActivityNotFoundException when no installed app handles the intent.
    startActivity(smsIntent)
}
