/*
 * Shows links in a RecyclerView with month headers mixed in. submitLinksContent puts a
 * DateTimeHolder before the first link and before each link whose month is later than the previous
 * link's. It then hands the mixed list to ListAdapter, which diffs it with
 * LinksContentDiffItemCallback. Layout resource ids double as view types, so getItemViewType,
 * onCreateViewHolder and onBindViewHolder must agree on them. Two calendars are mutable fields
 * shared by every call.
 */
package ru.mivitra.feature.sharedcontent.linkscontent

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import java.util.GregorianCalendar
import kotlin.NotImplementedError
import ru.mivitra.feature.sharedcontent.R
import ru.mivitra.feature.sharedcontent.common.DateTimeViewHolder
import ru.mivitra.feature.sharedcontent.databinding.ScDateTimeHeaderBinding
import ru.mivitra.feature.sharedcontent.databinding.ScLinksContentBinding
import ru.mivitra.feature.sharedcontent.domain.common.DateTimeHolder
import ru.mivitra.feature.sharedcontent.domain.linkscontent.LinksContent

class LinksContentAdapter(
    val settings: LinksContentViewHolderSettings
) : ListAdapter<Any, RecyclerView.ViewHolder>(LinksContentDiffItemCallback()) {

    /**
     * Scratch calendars reused for each comparison instead of new ones per item;
     * GregorianCalendar() takes the default time zone and locale, so month boundaries follow the
     * device setting.
     */
    private val firstCalendar = GregorianCalendar()
    private val secondCalendar = GregorianCalendar()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Any viewType other than the two layout ids throws, matching the throw in
        // getItemViewType.
        return when (viewType) {
            R.layout.sc_links_content -> {
                val binding = ScLinksContentBinding.inflate(inflater, parent, false)
                LinksContentViewHolder(binding, settings)
            }

            R.layout.sc_date_time_header -> {
                val binding = ScDateTimeHeaderBinding.inflate(inflater, parent, false)
                DateTimeViewHolder(binding)
            }

            else -> throw NotImplementedError("A viewType is not implemented: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        when (item) {
            is LinksContent -> {
                val linksContentViewHolder = (holder as LinksContentViewHolder)
                linksContentViewHolder.bindTo(item)

                // The divider is hidden when the next row is a header or there is no next row, so
                // dividers only separate links within one month; for rows [header, A, B, header,
                // C], only A shows a divider.
                val nextPosition = position + 1
                if (nextPosition < itemCount) {
                    if (getItemViewType(nextPosition) == R.layout.sc_date_time_header) {
                        linksContentViewHolder.hideBottomDivider()
                    } else {
                        linksContentViewHolder.showBottomDivider()
                    }
                } else {
                    linksContentViewHolder.hideBottomDivider()
                }
            }

            is DateTimeHolder -> {
                (holder as DateTimeViewHolder).bindTo(item)
            }

            else -> throw NotImplementedError("A item is not implemented: $item")
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is LinksContent -> R.layout.sc_links_content
            is DateTimeHolder -> R.layout.sc_date_time_header
            else -> throw NotImplementedError("A item is not implemented: $item")
        }
    }

    /**
     * Each holder releases its own state on recycling; an unknown holder type throws.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is LinksContentViewHolder -> holder.onViewRecycled()
            is DateTimeViewHolder -> holder.onViewRecycled()
            else -> throw NotImplementedError("A holder is not implemented: $holder")
        }
    }

    /**
     * Use this instead of plain submitList, which would take bare links and show no headers.
     */
    fun submitLinksContent(list: List<LinksContent>) {
        val newList = addDateTimeHeaders(list)
        super.submitList(newList)
    }

    /**
     * Each link is compared with the link before it, and a header is added only where the month
     * index rises. In ascending time order every month gets one header. In descending order only
     * the first item gets one.
     */
    private fun addDateTimeHeaders(list: List<LinksContent>): List<Any> {
        // An empty input is returned as is, with no headers.
        if (list.isEmpty()) {
            return list
        }

        val newList = mutableListOf<Any>()

        for (i in list.indices) {
            if (i == 0) {
                val linksContent = list[0]
                val postTimestampInMs = linksContent.postTimestampInMs
                firstCalendar.timeInMillis = postTimestampInMs
                // The month index is year * 12 + zero-based month; year 10 with Calendar.MONTH 11
                // gives 131, and the next January gives 132, so consecutive months always differ
                // by 1.
                val monthNumberSinceEpoch = firstCalendar.run {
                    get(Calendar.YEAR) * 12 + get(Calendar.MONTH)
                }
                // The first item always gets a header carrying its own timestamp and month index.
                newList.add(DateTimeHolder(postTimestampInMs, monthNumberSinceEpoch))
                newList.add(linksContent)
                continue
            }

            val previousLinksContent = list[i - 1]
            val linksContent = list[i]

            val postTimestampInMs = linksContent.postTimestampInMs

            // The previous link, not the last header, is the reference point for the month change.
            firstCalendar.timeInMillis = previousLinksContent.postTimestampInMs
            secondCalendar.timeInMillis = postTimestampInMs

            val monthNumberSinceEpochFirst = firstCalendar.run {
                get(Calendar.YEAR) * 12 + get(Calendar.MONTH)
            }
            val monthNumberSinceEpochSecond = secondCalendar.run {
                get(Calendar.YEAR) * 12 + get(Calendar.MONTH)
            }

            val monthsSinceEpochFromFirstToSecond =
                monthNumberSinceEpochSecond - monthNumberSinceEpochFirst

            // A later month adds a header; the same or an earlier month adds none, so out-of-order
            // input can put several months under one header.
            if (monthsSinceEpochFromFirstToSecond > 0) {
                newList.add(DateTimeHolder(postTimestampInMs, monthNumberSinceEpochSecond))
            }

            newList.add(linksContent)
        }

        return newList
    }
}
