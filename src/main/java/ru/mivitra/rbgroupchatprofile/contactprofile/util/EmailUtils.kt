/*
 * Builds a mailto intent with the URI-encoded subject and body and the recipient address, wraps it
 * in a chooser titled by a string resource, and starts it only when some activity can resolve it.
 * Otherwise a toast shows the no-app message.
 */
@file:JvmName("EmailUtils")

package ru.mivitra.rbgroupchatprofile.contactprofile.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes
import ru.mivitra.rolebasedgroupchat.R
import ru.mivitra.shared.android.utils.toast

fun Context.sendEmailInvite(
    email: String,
    subject: String,
    text: String
) {
    Intent(Intent.ACTION_SENDTO).apply {
        this.type = "text/plain"
        this.data = Uri.parse("mailto:?subject=${Uri.encode(subject)}&body=${Uri.encode(text)}&to=$email")
    }.apply {
        // The chooser, not the raw mailto intent, is what gets resolved and started here.
        this@sendEmailInvite.openSpecificActivity(
            Intent.createChooser(
                this,
                this@sendEmailInvite.getString(R.string.activity_contact_message_via_email)
            ),
            R.string.activity_contact_no_app_to_handle_intent
        )
    }
}

// Starts the intent if some app can handle it, otherwise shows the optional error message.
private fun Context.openSpecificActivity(
    intent: Intent,
    @StringRes errorMessageId: Int? = null
) {
    if (intent.resolveActivity(packageManager) != null)
        startActivity(intent)
    else errorMessageId?.let { toast(it) }
}
