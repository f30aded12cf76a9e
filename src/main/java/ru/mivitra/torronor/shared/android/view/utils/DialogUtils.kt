/*
 * Provides eight shortcuts to showAlertDialog, for both fragments and activities: four plain
 * variants and four error variants. Each one either dismisses the dialog when R.string.ok is
 * tapped or runs a listener the caller passes in. Every call fills the fourth text with
 * R.string.empty and gives it a no-op listener, so callers only supply the message and,
 * optionally, the OK action. The JvmName makes these callable from Java as DialogUtils.
 */
@file:JvmName("DialogUtils")

package ru.mivitra.torronor.shared.android.view.utils

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import ru.mivitra.torronor.shared.R

fun Fragment.showDialog(message: String) {
    // The message goes in the first slot and R.string.empty in the second, and the OK listener
    // only dismisses, so tapping OK just closes the dialog.
    showAlertDialog(message, R.string.empty, R.string.ok, R.string.empty,
        DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() },
        DialogInterface.OnClickListener { _, _ -> }
    )
}

fun Fragment.showDialog(message: String, action: DialogInterface.OnClickListener) {
    // The given action replaces the dismissing listener, so it alone decides what OK does,
    // including whether the dialog gets dismissed.
    showAlertDialog(message, R.string.empty, R.string.ok, R.string.empty, action,
        DialogInterface.OnClickListener { _, _ -> }
    )
}

fun AppCompatActivity.showDialog(message: String) {
    showAlertDialog(message, R.string.empty, R.string.ok, R.string.empty,
        DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() },
        DialogInterface.OnClickListener { _, _ -> }
    )
}

fun AppCompatActivity.showDialog(message: String, action: DialogInterface.OnClickListener) {
    showAlertDialog(message, R.string.empty, R.string.ok, R.string.empty, action,
        DialogInterface.OnClickListener { _, _ -> }
    )
}


fun Fragment.showErrorDialog(message: String) {
    // Error variants swap the order of the first two slots: R.string.error goes first and the
    // message second, unlike showDialog.
    showAlertDialog(R.string.error, message, R.string.ok, R.string.empty,
        DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() },
        DialogInterface.OnClickListener { _, _ -> }
    )
}

fun Fragment.showErrorDialog(message: String, action: DialogInterface.OnClickListener) {
    showAlertDialog(R.string.error, message, R.string.ok, R.string.empty, action,
        DialogInterface.OnClickListener { _, _ -> }
    )
}

fun AppCompatActivity.showErrorDialog(message: String) {
    showAlertDialog(R.string.error, message, R.string.ok, R.string.empty,
        DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() },
        DialogInterface.OnClickListener { _, _ -> }
    )
}

fun AppCompatActivity.showErrorDialog(message: String, action: DialogInterface.OnClickListener) {
    showAlertDialog(R.string.error, message, R.string.ok, R.string.empty, action,
        DialogInterface.OnClickListener { _, _ -> }
    )
}
