package ru.mivitra.auth.utils

import android.view.View

import androidx.annotation.StringRes

import com.google.android.material.snackbar.Snackbar

/**
 * Both overloads show a long snackbar, and the view is used to find a parent.
 */
internal fun showSnackbarMessage(view: View, @StringRes textResId: Int) {
    Snackbar.make(view, textResId, Snackbar.LENGTH_LONG).show()
}

internal fun showSnackbarMessage(view: View, text: String) {
    Snackbar.make(view, text, Snackbar.LENGTH_LONG).show()
}
