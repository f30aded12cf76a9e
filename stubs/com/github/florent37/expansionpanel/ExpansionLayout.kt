// Stand-in for florent37's expansionpanel (not served by Maven Central): a panel whose children
// show when it is expanded and hide when it is collapsed, with listeners told of each change.
package com.github.florent37.expansionpanel

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class ExpansionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    fun interface Listener {
        fun onExpansionChanged(expansionLayout: ExpansionLayout, expanded: Boolean)
    }

    private val listeners = mutableListOf<Listener>()

    var isExpanded: Boolean = false
        private set

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun expand(animated: Boolean) = setExpanded(true)

    fun collapse(animated: Boolean) = setExpanded(false)

    fun toggle(animated: Boolean) = setExpanded(!isExpanded)

    private fun setExpanded(expanded: Boolean) {
        val changed = expanded != isExpanded
        isExpanded = expanded
        for (i in 0 until childCount) getChildAt(i).visibility = if (expanded) View.VISIBLE else View.GONE
        if (changed) listeners.toList().forEach { it.onExpansionChanged(this, expanded) }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setExpanded(isExpanded)
    }
}
