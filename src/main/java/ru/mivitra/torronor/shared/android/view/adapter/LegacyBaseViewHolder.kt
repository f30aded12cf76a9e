/*
 * Same helpers as BaseViewHolder, for holders that still look up views through the LayoutContainer
 * interface instead of ViewBinding.
 */
package ru.mivitra.torronor.shared.android.view.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer
import ru.mivitra.shared.android.utils.setOnClick

@Deprecated("Move to ViewBinding", replaceWith = ReplaceWith("BaseViewHolder"))
abstract class LegacyBaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), LayoutContainer {

    /**
     * LayoutContainer view lookups start from this view, here the holder's item view.
     */
    override val containerView: View = itemView

    /**
     * Recomputed on each read, so it reflects the position at click time.
     */
    protected val hasPosition: Boolean get() = adapterPosition != RecyclerView.NO_POSITION

    protected val context by lazy { itemView.context }

    protected val resources by lazy { itemView.resources }

    // Clicks are ignored while the holder has no adapter position
    protected fun View.setSafeOnClickListener(listener: (Int) -> Unit) {
        setOnClick {
            if (hasPosition) {
                listener(adapterPosition)
            }
        }
    }
}
