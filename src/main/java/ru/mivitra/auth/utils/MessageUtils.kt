/*
 * Shows a long snackbar anchored to the given view, with text from a string resource or plain
 * text.
 */
package ru.mivitra.auth.utils

import android.view.View

import androidx.annotation.StringRes

import com.google.android.material.snackbar.Snackbar

internal fun View.showSnackbarMessage(@StringRes textResId: Int) {
    Snackbar.make(this, textResId, Snackbar.LENGTH_LONG).show()
}

internal fun View.showSnackbarMessage(text: String) {
    Snackbar.make(this, text, Snackbar.LENGTH_LONG).show()
}
