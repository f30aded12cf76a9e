/*
 * Builds plain AlertDialog instances for fragments and contexts. Each builder returns the dialog
 * unshown, so the caller must call show() itself.
 */
package ru.torronor.torronor.megafon.common.dialogs_new

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R

fun createSimpleAlertDialog(
    context: Context,
    title: String,
    message: String,
    positiveButtonTitle: CharSequence,
    negativeButtonTitle: CharSequence,
    positiveButtonListener: DialogInterface.OnClickListener,
    negativeButtonListener: DialogInterface.OnClickListener
): AlertDialog = AlertDialog.Builder(context).setCancelable(true)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveButtonTitle, positiveButtonListener)
        .setNegativeButton(negativeButtonTitle, negativeButtonListener)
        .create()

/**
 * Any dismissal pops the navigation back stack, whether by the button, back press or a tap
 * outside. The null button listener only closes the dialog.
 */
fun Fragment.logoutActionDialog(
    message: String,
    positiveButtonTitle: String = getString(R.string.ok_keyword)
): AlertDialog =
    AlertDialog.Builder(requireContext()).setCancelable(true)
            .setMessage(message)
            .setOnDismissListener(DialogInterface.OnDismissListener {
                // findNavController throws once the fragment is detached, so the pop runs only
                // while the fragment is still added.
                if (isAdded) {
                    findNavController().popBackStack()
                }
            })
            .setPositiveButton(positiveButtonTitle, null)
            .create()

fun createAlertDialog(
    context: Context,
    message: String,
    positiveButtonTitle: String,
    positiveButtonListener: DialogInterface.OnClickListener
): AlertDialog =
    AlertDialog.Builder(context).setCancelable(true)
            .setMessage(message)
            .setPositiveButton(positiveButtonTitle, positiveButtonListener)
            .create()

/**
 * Tapping an item closes the dialog and passes its zero-based position in list to callback, for
 * example 1 for the second entry.
 */
fun createListDialog(
    title: String,
    list: Array<String>,
    context: Context,
    callback: (index: Int) -> Unit
): AlertDialog =
    AlertDialog.Builder(context)
            .setTitle(title)
            .setItems(list) { dialog: DialogInterface, which: Int ->
                callback(which)
            }.create()
