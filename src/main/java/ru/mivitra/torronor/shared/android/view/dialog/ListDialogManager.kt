/*
 * Shows a list of labelled actions in an alert dialog whose view is a RecyclerView backed by a
 * ListDialogAdapter. Setting items passes them to the adapter, wrapping each non-null action so
 * that choosing it runs the action and then dismisses the dialog. show does nothing while items is
 * empty, so items must be set first.
 */
package ru.mivitra.torronor.shared.android.view.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.mivitra.torronor.shared.android.view.R
import ru.mivitra.shared.android.utils.inflate

class ListDialogManager(context: Context) {
    private val recycler: RecyclerView = context.inflate(R.layout.commons_dialog_list) as RecyclerView
    private val dialog = AlertDialog.Builder(context, R.style.TorronorDialogTheme)
            .setView(recycler)
            .create()
    private val adapter = ListDialogAdapter()

    var items: List<Pair<String, (() -> Unit)?>> = emptyList()
        set(value) {
            field = value
            // Null actions stay null here, so the adapter still draws those rows as inactive and
            // ignores taps on them.
            adapter.items = value.map { it.first to it.second?.toClosable() }
        }

    init {
        recycler.layoutManager = LinearLayoutManager(context)
        // The layout manager and adapter are attached once, and later item changes only go through
        // adapter.items.
        recycler.adapter = adapter
    }

    fun close() {
        dialog.dismiss()
    }

    fun show() {
        if (items.isEmpty()) {
            return
        } else {
            dialog.show()
        }
    }

    // Runs the action, then closes the dialog.
    private fun (() -> Unit).toClosable(): () -> Unit = {
        invoke()
        close()
    }
}
