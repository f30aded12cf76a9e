// Stand-in for florent37's expansionpanel: a group of panels of which, with openOnlyOne, at most
// one is expanded at a time.
package com.github.florent37.expansionpanel.viewgroup

import com.github.florent37.expansionpanel.ExpansionLayout

class ExpansionLayoutCollection {

    private val layouts = mutableListOf<ExpansionLayout>()
    private var openOnlyOne = false

    fun add(layout: ExpansionLayout): ExpansionLayoutCollection {
        if (layouts.contains(layout)) return this
        layouts.add(layout)
        layout.addListener { expanded, isExpanded ->
            if (isExpanded && openOnlyOne) layouts.filter { it !== expanded && it.isExpanded }.forEach { it.collapse(true) }
        }
        return this
    }

    fun openOnlyOne(openOnlyOne: Boolean): ExpansionLayoutCollection {
        this.openOnlyOne = openOnlyOne
        return this
    }
}
