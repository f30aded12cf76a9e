/*
 * Shows a short snackbar on the given view, with text from a string resource or a ready string;
 * otherwise the overloads behave alike.
 */
package ru.mivitra.settings.modules.base.utils

import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

object MessageUtils {
    fun showSnackbarMessage(view: View, @StringRes message: Int) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
    }

    fun showSnackbarMessage(view: View, message: String) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
    }
}
