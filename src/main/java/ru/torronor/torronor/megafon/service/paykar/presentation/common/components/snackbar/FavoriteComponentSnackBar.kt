package ru.torronor.torronor.megafon.service.paykar.presentation.common.components.snackbar

import android.content.Context
import android.view.View
import com.google.android.material.snackbar.Snackbar
import ru.torronor.torronor.megafon.R

/**
 * The short notice after a product's favourite mark changes: added when isFavorite, else removed.
 */
fun favoriteComponentSnackBar(isFavorite: Boolean, view: View, context: Context): Snackbar =
    Snackbar.make(
        view,
        context.getString(if (isFavorite) R.string.paykar_added_to_favorites else R.string.paykar_removed_from_favorites),
        Snackbar.LENGTH_SHORT
    )
