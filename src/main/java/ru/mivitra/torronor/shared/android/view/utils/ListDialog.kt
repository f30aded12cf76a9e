package ru.mivitra.torronor.shared.android.view.utils

import android.content.Context
import ru.mivitra.torronor.shared.android.view.dialog.ListDialogManager

/**
 * A dialog listing labelled actions; picking one runs it and closes the dialog.
 */
class ListDialog(context: Context) {

    private val dialogManager = ListDialogManager(context)

    fun show(buttons: List<Pair<String, (() -> Unit)?>>) {
        dialogManager.items = buttons
        dialogManager.show()
    }
}
