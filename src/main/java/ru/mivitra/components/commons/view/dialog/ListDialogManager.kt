/*
 * Builds an AlertDialog whose content is an inflated RecyclerView bound to a ListDialogAdapter.
 * Each action assigned through items is wrapped so that the dialog is dismissed after the action
 * runs, and show does nothing while the list is empty.
 */
package ru.mivitra.components.commons.view.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.mivitra.components.commons.R
import ru.mivitra.components.commons.utils.inflate

class ListDialogManager(context: Context) {

    var items: List<Pair<String, () -> Unit>> = emptyList()
        set(value) {
            field = value
            // The adapter receives the wrapped copies, while the field keeps the caller's
            // unwrapped actions.
            adapter.items = value.map { Pair(it.first, toClosable(it.second)) }
        }

    /**
     * The root of the inflated layout must be a RecyclerView, or this cast throws.
     */
    private val recycler = context.inflate(R.layout.commons_dialog_list) as RecyclerView
    private val dialog = AlertDialog.Builder(context)
        .setView(recycler)
        .create()
    private val adapter = ListDialogAdapter()

    init {
        recycler.layoutManager = LinearLayoutManager(context)
        recycler.adapter = adapter
    }

    fun close() {
        dialog.dismiss()
    }

    fun show() {
        if (items.isEmpty()) return
        dialog.show()
    }

    private fun toClosable(block: () -> Unit): () -> Unit {
        return {
            block()
            // close runs only after block returns, so if block throws, the dialog stays open.
            close()
        }
    }
}
