// Stand-in for florent37's expansionpanel: a header that toggles, when clicked, the first
// ExpansionLayout that follows it in the same parent.
package com.github.florent37.expansionpanel

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

class ExpansionHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    init {
        setOnClickListener {
            val parent = parent as? ViewGroup ?: return@setOnClickListener
            val from = parent.indexOfChild(this) + 1
            (from until parent.childCount).map { parent.getChildAt(it) }
                .firstOrNull { it is ExpansionLayout }
                ?.let { (it as ExpansionLayout).toggle(true) }
        }
    }
}
