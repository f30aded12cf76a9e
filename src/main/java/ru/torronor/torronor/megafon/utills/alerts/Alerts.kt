package ru.torronor.torronor.megafon.utills.alerts

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.google.android.material.snackbar.Snackbar
import ru.torronor.torronor.megafon.common.dialogs.AlertDialogWithOutActionFragment
import ru.torronor.torronor.megafon.common.dialogs.FailedBottomSheet
import ru.torronor.torronor.megafon.common.dialogs.SuccessBottomSheet

private const val MESSAGE_DIALOG_TAG = "message_dialog"
private const val RESULT_SHEET_TAG = "result_sheet"

/** Shows [message] in a dialog with one button that closes it. */
fun showMessageDialog(message: String?, fragmentManager: FragmentManager) {
    AlertDialogWithOutActionFragment.newInstance(null, message ?: "", null)
        .show(fragmentManager, MESSAGE_DIALOG_TAG)
}

/** The same dialog, called on the message. */
@JvmName("showMessageDialogOf")
fun String?.showMessageDialog(fragmentManager: FragmentManager) = showMessageDialog(this, fragmentManager)

/** Shows a dialog with an optional title and button text; the button only closes it. */
fun showAlertDialogWithOutAction(title: String?, message: String?, buttonText: String?, fragmentManager: FragmentManager) {
    AlertDialogWithOutActionFragment.newInstance(title, message ?: "", buttonText)
        .show(fragmentManager, MESSAGE_DIALOG_TAG)
}

/** Shows the success sheet with [msg]; [onShown] runs once it is shown. */
fun showSuccessBottomSheet(fragmentManager: FragmentManager, msg: String?, onShown: () -> Unit = {}) {
    SuccessBottomSheet.newInstance(msg ?: "").show(fragmentManager, RESULT_SHEET_TAG)
    onShown()
}

/** Shows the failure sheet with [msg]; [onShown] runs once it is shown. */
fun showFailedBottomSheet(fragmentManager: FragmentManager, msg: String?, onShown: () -> Unit = {}) {
    FailedBottomSheet.newInstance(msg ?: "").show(fragmentManager, RESULT_SHEET_TAG)
    onShown()
}

/** A short message at the bottom of the activity's screen. */
fun showSnackbar(activity: Activity, message: String) {
    Snackbar.make(activity.findViewById<View>(android.R.id.content), message, Snackbar.LENGTH_SHORT).show()
}

/** A short message at the bottom of [view]'s screen. */
fun showSnackbarNew(view: View, message: String) {
    Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
}
