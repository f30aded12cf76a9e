/*
 * Extensions that build Snackbars from a view and let their visibility be toggled as a property;
 * error snackbars stay until dismissed and carry an action tinted holo_red_dark.
 */
package ru.mivitra.torronor.shared.android.view.utils

import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar
import ru.mivitra.torronor.shared.R
import ru.mivitra.shared.android.utils.getColorCompat

var Snackbar.isVisible: Boolean
    get() = isShown
    set(value) {
        // Setting true calls show and false calls dismiss; the getter reports isShown, not the
        // last value set.
        if (value) show()
        else dismiss()
    }

fun View.createSnackbar(@StringRes message: Int, length: Int = Snackbar.LENGTH_LONG): Snackbar =
    Snackbar.make(this, message, length)

fun View.createSnackbar(message: String, length: Int = Snackbar.LENGTH_LONG): Snackbar =
    Snackbar.make(this, message, length)

fun View.createErrorSnackbar(
    @StringRes message: Int = R.string.snackbar_loading_error,
    onErrorAction: () -> Unit
): Snackbar =
    Snackbar.make(this, message, Snackbar.LENGTH_INDEFINITE).setAction(R.string.try_again) { onErrorAction() }
        .setActionTextColor(resources.getColorCompat(android.R.color.holo_red_dark))

/**
 * Like the overload above, but the action label can also be chosen; the action text is always
 * tinted holo_red_dark.
 */
fun View.createErrorSnackbar(
    @StringRes message: Int = R.string.snackbar_loading_error,
    @StringRes action: Int = R.string.try_again,
    onErrorAction: () -> Unit
): Snackbar =
    Snackbar.make(this, message, Snackbar.LENGTH_INDEFINITE).setAction(action) { onErrorAction() }
        .setActionTextColor(resources.getColorCompat(android.R.color.holo_red_dark))
