/*
 * Opens the system ringtone picker from a fragment and turns a stored sound path into a display
 * title. The picker is started with the caller's request code, so the chosen sound comes back
 * through the fragment's activity-result callback.
 */
package ru.mivitra.notificationssettings.utils

import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import androidx.fragment.app.Fragment
import ru.mivitra.notificationssettings.R

fun Fragment.openRingtonePicker(
    requestCode: Int, currentRingtone: Uri?, isNotification: Boolean,
) = startActivityForResult(
    createRingtoneIntent(currentRingtone, isNotification), requestCode
)

private fun createRingtoneIntent(currentRingtone: Uri?, isNotification: Boolean): Intent {
    // A true isNotification lists notification sounds; otherwise phone ringtones are listed.
    val type = if (isNotification) RingtoneManager.TYPE_NOTIFICATION else RingtoneManager.TYPE_RINGTONE
    return Intent(RingtoneManager.ACTION_RINGTONE_PICKER).apply {
        putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, type)
        putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, R.string.notifications_value_customsound)
        putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, currentRingtone)
        // The picker hides the silent entry but shows the default-sound entry.
        putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false)
        putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true)
    }
}

fun Context.getRingtoneTitle(path: String): String? {
    val uri = Uri.parse(path)
    val ringtone = RingtoneManager.getRingtone(this, uri)

    // Returns null when RingtoneManager cannot create a Ringtone for the uri.
    return ringtone?.getTitle(this)
}
