package ru.mivitra.components.commons.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes
import ru.mivitra.components.commons.R

/**
 * Open the specified url in a browser activity.
 */
fun Context.openUrl(url: String) {
    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    openSpecificActivity(browserIntent, R.string.activity_contact_no_app_to_handle_intent)
}

fun Context.sendEmail(email: String) {
    val mailUri = Uri.parse("mailto:$email")
    val emailIntent = Intent(Intent.ACTION_SENDTO, mailUri)
    openSpecificActivity(emailIntent, R.string.activity_contact_no_app_to_handle_intent)
}

fun Context.openMap(address: String) {
    // The address is percent-encoded before it goes into the query. The 0,0
    // coordinates with q make the address the search text.
    val intent = Intent(
        Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=${Uri.encode(address)}")
    )
    openSpecificActivity(intent, R.string.activity_contact_no_app_to_handle_intent)
}

fun Context.makeCall(number: String = getString(R.string.tech_number)) {
    val intent = Intent(Intent.ACTION_DIAL)
    intent.data = Uri.parse("tel:$number")
    // No error message is passed, so if nothing handles ACTION_DIAL the call does nothing.
    openSpecificActivity(intent)
}

fun Context.sendEmailInvite(email: String) {
    val emailIntent = Intent(Intent.ACTION_SENDTO)
    emailIntent.type = "text/plain"
    emailIntent.data = Uri.parse("mailto:$email")
    emailIntent.putExtra(Intent.EXTRA_EMAIL, email)
    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Invite")
    emailIntent.putExtra(Intent.EXTRA_TEXT, "Invite body.")

    // The resolve check is made on emailIntent itself, since the chooser intent always
    // resolves.
    val chooserIntent =
        Intent.createChooser(emailIntent, getString(R.string.activity_contact_message_via_email))
    if (emailIntent.resolveActivity(packageManager) != null)
        startActivity(chooserIntent)
    else
        toast(R.string.activity_contact_no_app_to_handle_intent)
}

/**
 * Starts the intent only when some activity resolves it. Otherwise it toasts errorMessageId, or
 * does nothing silently when that id is null.
 */
private fun Context.openSpecificActivity(
    intent: Intent,
    @StringRes errorMessageId: Int? = null
) {
    if (intent.resolveActivity(packageManager) != null)
        startActivity(intent)
    else
        errorMessageId?.let { id ->
            toast(id)
        }
}
