/*
 * Tells ListAdapter how to match rows of the mixed header and link list. Headers count as the same
 * item, and as unchanged, when their month index matches. Links match by id and count as unchanged
 * only when equal. Items of other types, or of different types, never match.
 */
package ru.mivitra.feature.sharedcontent.linkscontent

import androidx.recyclerview.widget.DiffUtil
import ru.mivitra.feature.sharedcontent.domain.common.DateTimeHolder
import ru.mivitra.feature.sharedcontent.domain.linkscontent.LinksContent

class LinksContentDiffItemCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (oldItem) {
            is DateTimeHolder -> {
                // The header timestamp is not compared, so a header whose first link changes
                // within the same month is neither treated as new nor rebound.
                newItem is DateTimeHolder && oldItem.monthNumberSinceEpoch == newItem.monthNumberSinceEpoch
            }

            is LinksContent -> {
                if (oldItem is LinksContent && newItem is LinksContent) {
                    oldItem.id == newItem.id
                } else {
                    false
                }
            }

            else -> false
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (oldItem) {
            is DateTimeHolder -> {
                newItem is DateTimeHolder && oldItem.monthNumberSinceEpoch == newItem.monthNumberSinceEpoch
            }

            is LinksContent -> {
                if (oldItem is LinksContent && newItem is LinksContent) {
                    oldItem == newItem
                } else {
                    false
                }
            }

            else -> false
        }
    }
}
