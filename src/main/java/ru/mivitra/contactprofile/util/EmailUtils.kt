/*
 * Opens an email invite: builds a mailto SENDTO intent carrying the subject and body, wraps it in
 * an app chooser, and starts it only if some activity can handle it; otherwise it shows a "no app"
 * toast.
 */
@file:JvmName("EmailUtils")

package ru.mivitra.contactprofile.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes

import ru.mivitra.contactprofile.R
import ru.mivitra.shared.android.utils.toast

fun Context.sendEmailInvite(
    email: String,
    subject: String,
    text: String,
) {
    val intent = Intent(Intent.ACTION_SENDTO)
    intent.type = "text/plain"
    // Subject and body are URL-encoded so spaces or ampersands cannot split the query; the address
    // is appended as given.
    intent.data = Uri.parse("mailto:?subject=${Uri.encode(subject)}&body=${Uri.encode(text)}&to=$email")
    val chooser = Intent.createChooser(intent, getString(R.string.activity_contact_message_via_email))
    openSpecificActivity(this, chooser, R.string.activity_contact_no_app_to_handle_intent)
}

private fun openSpecificActivity(
    context: Context,
    intent: Intent,
    @StringRes errorMessageId: Int? = null,
) {
    if (intent.resolveActivity(context.packageManager) != null) {
        context.startActivity(intent)
    } else {
        if (errorMessageId != null) context.toast(errorMessageId)
    }
}
