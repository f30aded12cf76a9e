/*
 * Holds one dialog list row: it looks up its TextView, passes the click callback to
 * setSafeOnClickListener for that view at construction, and sets the label in bind.
 */
package ru.mivitra.components.commons.view.dialog

import android.view.View
import android.widget.TextView
import ru.mivitra.components.commons.R
import ru.mivitra.components.commons.view.adapter.BaseViewHolder

internal class TextViewHolder(
    itemView: View,
    onClick: (Int) -> Unit,
) : BaseViewHolder(itemView) {

    private val textView: TextView by lazy { itemView.findViewById(R.id.commons_dialog_listitem_text) }

    init {
        // Reading textView here resolves the lazy lookup during construction.
        setSafeOnClickListener(textView, onClick)
    }

    fun bind(text: String) {
        textView.text = text
    }
}
