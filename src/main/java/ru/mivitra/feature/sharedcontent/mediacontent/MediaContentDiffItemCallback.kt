/*
 * Tells DiffUtil how to match the mixed header and media list. Headers are matched by month
 * number, and media items by id for identity and by full equality for content.
 */
package ru.mivitra.feature.sharedcontent.mediacontent

import androidx.recyclerview.widget.DiffUtil

import ru.mivitra.feature.sharedcontent.domain.common.DateTimeHolder
import ru.mivitra.feature.sharedcontent.domain.mediacontent.MediaContent

class MediaContentDiffItemCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * A header keeps its identity while its month stays the same, so it is not removed and
     * re-added when newer items arrive. A header never matches a media item.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is DateTimeHolder) {
            if (newItem is DateTimeHolder) {
                oldItem.monthNumberSinceEpoch == newItem.monthNumberSinceEpoch
            } else false
        } else {
            if (oldItem is MediaContent && newItem is MediaContent) {
                oldItem.id == newItem.id
            } else false
        }
    }

    /**
     * A header whose month is unchanged is not rebound, even if its stored timestamp moved to a
     * different item of that month.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is DateTimeHolder) {
            if (newItem is DateTimeHolder) {
                oldItem.monthNumberSinceEpoch == newItem.monthNumberSinceEpoch
            } else false
        } else {
            if (oldItem is MediaContent && newItem is MediaContent) {
                // This uses MediaContent's equals, so any differing property triggers a rebind of
                // that cell.
                oldItem == newItem
            } else false
        }
    }
}
