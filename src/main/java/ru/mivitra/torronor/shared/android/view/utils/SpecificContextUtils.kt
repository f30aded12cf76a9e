/*
 * Context extensions that hand a URL, e-mail address, map address or phone number to another app
 * through implicit intents. openUrl starts the intent and catches the failure. The other helpers
 * go through openSpecificActivity, which checks that an activity resolves before starting it and
 * shows the given toast only when one was passed.
 */
package ru.mivitra.torronor.shared.android.view.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import ru.mivitra.torronor.shared.R
import ru.mivitra.shared.android.utils.toast

// Открыть ссылку в браузере
fun Context.openUrl(url: String) {
    // startActivity throws ActivityNotFoundException when nothing handles ACTION_VIEW for this
    // URI, and the catch shows a toast instead of crashing.
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: ActivityNotFoundException) {
        toast(R.string.activity_contact_no_app_to_handle_intent)
    }
}

// Написать на почту
fun Context.sendEmail(email: String) {
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))
    openSpecificActivity(intent, R.string.activity_contact_no_app_to_handle_intent)
}

// Открыть адрес на карте
fun Context.openMap(address: String) {
    // The address is percent-encoded so the query stays one parameter in the geo URI.
    val gmmIntentUri = Uri.parse("geo:0,0?q=${Uri.encode(address)}")
    val intent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
    openSpecificActivity(intent, R.string.activity_contact_no_app_to_handle_intent)
}

// Позвонить
fun Context.makeCall(number: String = getString(R.string.tech_number)) {
    // When the caller omits number, the default comes from the tech_number string resource.
    val call = Uri.parse("tel:${number}")
    val intent = Intent(Intent.ACTION_DIAL)
    intent.data = call
    // No message id is passed, so if no dialer resolves, the call does nothing.
    openSpecificActivity(intent)
}

// Внутренний метод
private fun Context.openSpecificActivity(intent: Intent, errorMessageId: Int? = null) {
    // Resolving first means no exception path; without an errorMessageId the failure is silent.
    if (intent.resolveActivity(packageManager) != null)
        startActivity(intent)
    else
        errorMessageId?.let { toast(it) }
}

fun Context.sendEmailInvite(email: String) {

    var intent = Intent(Intent.ACTION_SENDTO)
    intent.type = "text/plain"
    intent.data = Uri.parse("mailto:$email")
    intent.putExtra(Intent.EXTRA_EMAIL, email)
    intent.putExtra(Intent.EXTRA_SUBJECT, "Invite")
    intent.putExtra(Intent.EXTRA_TEXT, "Invite body.")

    // The mail intent is replaced by a chooser, so openSpecificActivity resolves the chooser
    // rather than the mail intent itself.
    intent = Intent.createChooser(intent, getString(R.string.activity_contact_message_via_email))
    openSpecificActivity(intent, R.string.activity_contact_no_app_to_handle_intent)
}
