/*
 * Turns a list of media items into a grid feed with month headers, and binds each entry to a
 * photo, video or header view holder. submitMediaContent inserts a DateTimeHolder before the first
 * item and wherever an item's month is later than its predecessor's. It then hands the mixed list
 * to ListAdapter, which diffs it against the previous list with MediaContentDiffItemCallback. The
 * layout resource id serves as the view type, so getItemViewType and onCreateViewHolder must stay
 * in step. The fragment's span lookup and header decoration compare against the same header layout
 * id.
 */
package ru.mivitra.feature.sharedcontent.mediacontent

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import java.util.Calendar
import java.util.GregorianCalendar

import ru.mivitra.feature.sharedcontent.R
import ru.mivitra.feature.sharedcontent.common.DateTimeViewHolder
import ru.mivitra.feature.sharedcontent.databinding.ScDateTimeHeaderBinding
import ru.mivitra.feature.sharedcontent.databinding.ScMediaContentPhotoBinding
import ru.mivitra.feature.sharedcontent.databinding.ScMediaContentVideoBinding
import ru.mivitra.feature.sharedcontent.domain.common.DateTimeHolder
import ru.mivitra.feature.sharedcontent.domain.mediacontent.MediaContent
import ru.mivitra.feature.sharedcontent.domain.mediacontent.MediaType

/**
 * Every media holder created here receives this same settings instance, so the selection LiveData
 * that the fragment writes into it is shared by all of them.
 */
internal class MediaContentAdapter(
    val settings: MediaContentViewHolderSettings
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(MediaContentDiffItemCallback()) {

    /**
     * These are reused calendars for the month arithmetic in addDateTimeHeaders. They are
     * overwritten on every call, so that method must run on one thread at a time.
     */
    private val firstCalendar = GregorianCalendar()
    private val secondCalendar = GregorianCalendar()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Any view type other than these three layout ids throws, so a new item kind needs a
        // branch both here and in getItemViewType.
        return when (viewType) {
            R.layout.sc_media_content_photo -> {
                val binding = ScMediaContentPhotoBinding.inflate(inflater, parent, false)
                PhotoMediaContentViewHolder(binding, settings)
            }
            R.layout.sc_media_content_video -> {
                val binding = ScMediaContentVideoBinding.inflate(inflater, parent, false)
                VideoMediaContentViewHolder(binding, settings)
            }
            R.layout.sc_date_time_header_white -> {
                val binding = ScDateTimeHeaderBinding.inflate(inflater, parent, false)
                DateTimeViewHolder(binding)
            }
            else -> throw NotImplementedError("A viewType is not implemented: $viewType")
        }
    }

    /**
     * The casts rely on getItemViewType having chosen the matching holder type for each item kind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is MediaContent -> (holder as MediaContentViewHolder).bindTo(item)
            is DateTimeHolder -> (holder as DateTimeViewHolder).bindTo(item)
            else -> throw NotImplementedError("A item is not implemented: $item")
        }
    }

    override fun getItemViewType(position: Int): Int = when (val item = getItem(position)) {
        is MediaContent -> when (item.type) {
            is MediaType.Photo -> R.layout.sc_media_content_photo
            is MediaType.Video -> R.layout.sc_media_content_video
        }
        is DateTimeHolder -> R.layout.sc_date_time_header_white
        else -> throw NotImplementedError("A item is not implemented: $item")
    }

    /**
     * Forwards recycling to the holder's own onViewRecycled. Any other holder type throws.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is MediaContentViewHolder -> holder.onViewRecycled()
            is DateTimeViewHolder -> holder.onViewRecycled()
            else -> throw NotImplementedError("A holder is not implemented: $holder")
        }
    }

    fun submitMediaContent(list: List<MediaContent>) {
        val decoratedList = addDateTimeHeaders(list)
        super.submitList(decoratedList)
    }

    private fun addDateTimeHeaders(list: List<MediaContent>): List<Any> {
        // An empty list is submitted as it is, with no header, which clears the grid.
        if (list.isEmpty()) return list

        val decoratedList = mutableListOf<Any>()

        list.forEachIndexed { idx, mediaContent ->
            when (idx) {
                0 -> {
                    val firstMediaContent = list[0]
                    val firstMediaContentTimestampInMs = firstMediaContent.postTimestampInMs
                    firstCalendar.timeInMillis = firstMediaContentTimestampInMs
                    // Months are counted as YEAR*12 + MONTH, where MONTH runs from 0 to 11.
                    // Consecutive months therefore always differ by 1, even across a year end:
                    // December gives YEAR*12+11, and the next January gives (YEAR+1)*12+0, which
                    // is one more.
                    val monthNumberSinceEpoch =
                        firstCalendar[Calendar.YEAR] * 12 + firstCalendar[Calendar.MONTH]
                    val dateTimeHolder = DateTimeHolder(
                        firstMediaContentTimestampInMs,
                        monthNumberSinceEpoch
                    )
                    decoratedList += dateTimeHolder
                    decoratedList += firstMediaContent
                }
                else -> {
                    // Each item is compared only with its immediate predecessor, so the headers
                    // group correctly only when the list is sorted by ascending timestamp.
                    val prevMediaContent: MediaContent = list[idx - 1]
                    val currentMediaContent: MediaContent = list[idx]

                    val currentMediaContentTimestampInMs = currentMediaContent.postTimestampInMs
                    firstCalendar.timeInMillis = prevMediaContent.postTimestampInMs
                    secondCalendar.timeInMillis = currentMediaContentTimestampInMs

                    val firstMonthNumberSinceEpoch: Int =
                        firstCalendar[Calendar.YEAR] * 12 + firstCalendar[Calendar.MONTH]
                    val secondMonthNumberSinceEpoch: Int =
                        secondCalendar[Calendar.YEAR] * 12 + secondCalendar[Calendar.MONTH]
                    //если месяц текущих медиа-данных позже месяца предыдущих => добавляем новый хедер
                    val distance: Int = secondMonthNumberSinceEpoch - firstMonthNumberSinceEpoch
                    // Only a strictly later month opens a new group. The same month, or an earlier
                    // one from an out-of-order list, is appended under the current header. The new
                    // header carries the timestamp of the first item in its month.
                    if (distance > 0) {
                        val dateTimeHolder = DateTimeHolder(
                            currentMediaContentTimestampInMs,
                            secondMonthNumberSinceEpoch
                        )
                        decoratedList += dateTimeHolder
                    }
                    decoratedList += currentMediaContent
                }
            }
        }

        return decoratedList
    }
}
