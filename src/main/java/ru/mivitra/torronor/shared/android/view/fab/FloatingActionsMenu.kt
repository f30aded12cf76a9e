package ru.mivitra.torronor.shared.android.view.fab

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

/**
 * A floating button that opens a column of action buttons (the menu's children in the layout)
 * above it and closes them again; the listener hears each change.
 */
class FloatingActionsMenu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface OnFloatingActionsMenuUpdateListener {
        fun onMenuExpanded()
        fun onMenuCollapsed()
    }

    var isExpanded = false
        private set

    private var listener: OnFloatingActionsMenuUpdateListener? = null

    private val mainButton = FloatingActionButton(context).apply {
        setImageResource(android.R.drawable.ic_input_add)
        contentDescription = "+"
        setOnClickListener { toggle() }
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.END
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        addView(mainButton)
        showActions(false)
    }

    fun setOnFloatingActionsMenuUpdateListener(listener: OnFloatingActionsMenuUpdateListener?) {
        this.listener = listener
    }

    fun toggle() = if (isExpanded) collapse() else expand()

    fun expand() {
        if (isExpanded) return
        isExpanded = true
        showActions(true)
        listener?.onMenuExpanded()
    }

    fun collapse() {
        if (!isExpanded) return
        isExpanded = false
        showActions(false)
        listener?.onMenuCollapsed()
    }

    /** Closes the menu at once (the menu has no animation, so this is [collapse]). */
    fun collapseImmediately() = collapse()

    private fun showActions(show: Boolean) {
        for (i in 0 until childCount) {
            getChildAt(i).takeIf { it !== mainButton }?.visibility = if (show) View.VISIBLE else View.GONE
        }
    }
}
