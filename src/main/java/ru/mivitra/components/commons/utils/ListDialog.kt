/*
 * Builds a list dialog from label-and-action pairs by filling ListDialogManager with them and then
 * showing it.
 */
package ru.mivitra.components.commons.utils

import android.content.Context
import ru.mivitra.components.commons.view.dialog.ListDialogManager

class ListDialog(context: Context) {

    private val dialogManager = ListDialogManager(context)

    fun show(buttons: List<Pair<String, () -> Unit>>) {
        dialogManager.setItems(buttons)
        dialogManager.show()
    }
}
