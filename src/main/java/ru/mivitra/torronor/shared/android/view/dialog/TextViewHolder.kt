/*
 * Row holder for the list dialog. It puts a label into the row's text view, sets the row's opacity
 * from the inactive flag, and forwards taps to the given callback.
 */
package ru.mivitra.torronor.shared.android.view.dialog

import ru.mivitra.torronor.shared.android.view.adapter.BaseViewHolder
import ru.mivitra.torronor.shared.android.view.databinding.CommonsDialogListitemBinding

class TextViewHolder(private val binding: CommonsDialogListitemBinding, onClick: (Int) -> Unit) : BaseViewHolder(binding.root) {

    private val textView by lazy { binding.commonsDialogListitemText }

    init {
        // The listener is attached once, when the holder is created rather than on each bind, so
        // the callback must find the row when the tap happens.
        textView.setSafeOnClickListener(onClick)
    }

    /**
     * Inactive items are drawn at half opacity. Active items are drawn at full opacity.
     */
    fun bind(text: String, isInactiveItem: Boolean = false) = with(textView) {
        this.text = text
        if (isInactiveItem) {
            this.alpha = 0.5f
        } else {
            this.alpha = 1f
        }
    }
}
