package ru.mivitra.components.commons.utils

import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar
import ru.mivitra.components.commons.R

/**
 * Create a default snack bar with "Repeat" action.
 * @param message: Message view to be shown.
 * @param onErrorAction: Function to called after clicking actionButton on the snack.
 */
fun View.createErrorSnackbar(
    @StringRes message: Int = R.string.snackbar_loading_error,
    onErrorAction: () -> Unit
): Snackbar =
    Snackbar.make(this, message, Snackbar.LENGTH_INDEFINITE)
        .setAction(R.string.try_again) { onErrorAction() }
        .setActionTextColor(resources.getColorCompat(android.R.color.holo_red_dark))

/**
 * Takes a string resource id; the String overload below behaves the same. Both default to
 * LENGTH_LONG.
 */
fun View.createSnackbar(@StringRes message: Int, length: Int = Snackbar.LENGTH_LONG): Snackbar =
    Snackbar.make(this, message, length)

fun View.createSnackbar(message: String, length: Int = Snackbar.LENGTH_LONG): Snackbar =
    Snackbar.make(this, message, length)

/**
 * Writing true calls show() and false calls dismiss(); reading returns isShown, so the getter need
 * not echo the last value written.
 */
var Snackbar.isVisible: Boolean
    get() = isShown
    set(value) = if (value) show() else dismiss()
