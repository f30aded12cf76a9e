/*
 * Tells ListAdapter how to match and compare the adapter's mixed list of month headers and
 * documents. Headers match, and count as unchanged, when their month numbers are equal, so a
 * header whose timestamp changes within the same month is not rebound. Documents match by id and
 * count as unchanged when equals holds. Items of different types, or of any other type, never
 * match.
 */
package ru.mivitra.feature.sharedcontent.docscontent

import androidx.recyclerview.widget.DiffUtil

import ru.mivitra.feature.sharedcontent.domain.common.DateTimeHolder
import ru.mivitra.feature.sharedcontent.domain.docscontent.DocsContent

class DocsContentDiffItemCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (oldItem) {
            is DateTimeHolder -> {
                newItem is DateTimeHolder && (oldItem.monthNumberSinceEpoch ==
                        newItem.monthNumberSinceEpoch)
            }
            is DocsContent -> {
                newItem is DocsContent && oldItem.id == newItem.id
            }
            else -> {
                false
            }
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (oldItem) {
            is DateTimeHolder -> {
                newItem is DateTimeHolder && (oldItem.monthNumberSinceEpoch ==
                        newItem.monthNumberSinceEpoch)
            }
            is DocsContent -> {
                newItem is DocsContent && (oldItem == newItem)
            }
            else -> {
                false
            }
        }
    }
}
