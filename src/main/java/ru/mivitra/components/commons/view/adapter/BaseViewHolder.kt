/*
 * Base holder for RecyclerView rows that exposes the item view's context and resources lazily and
 * wraps click listeners so that they run only while the holder still has an adapter position.
 */
package ru.mivitra.components.commons.view.adapter

import android.content.Context
import android.content.res.Resources
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.extensions.LayoutContainer

import ru.mivitra.components.commons.utils.setOnClick

abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    LayoutContainer {
    /**
     * Synthetic view lookups from LayoutContainer search inside this row's view.
     */
    override val containerView: View = itemView

    /**
     * Context of [itemView]
     */
    protected val context: Context by lazy { itemView.context!! }

    /**
     * Resources of [itemView]
     */
    protected val resources: Resources by lazy { itemView.resources!! }


    /**
     * Is holder has correct position
     */
    protected val hasPosition: Boolean
        get() = adapterPosition != RecyclerView.NO_POSITION

    /**
     * OnClick listener with safe position check
     */
    protected fun View.setSafeOnClickListener(listener: (position: Int) -> Unit) {
        setOnClick {
            // adapterPosition is RecyclerView.NO_POSITION (-1) while the row is removed or waiting
            // on a layout pass, so the click is dropped then rather than passing -1 on.
            if (hasPosition) {
                listener(adapterPosition)
            }
        }
    }

}
