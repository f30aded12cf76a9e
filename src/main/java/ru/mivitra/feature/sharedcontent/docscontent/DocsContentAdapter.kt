/*
 * Shows documents in a RecyclerView, grouped under a header for each calendar month.
 * submitDocsContent turns the documents into a mixed list of DateTimeHolder headers and
 * DocsContent items, and ListAdapter diffs that list with DocsContentDiffItemCallback.
 * getItemViewType maps each item to its layout id, and onCreateViewHolder maps that id back to a
 * view holder. Binding a document also sets its bottom divider from the type of the item after it.
 * Every header pass reuses the two calendar fields.
 */
package ru.mivitra.feature.sharedcontent.docscontent

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import java.util.Calendar
import java.util.GregorianCalendar

import ru.mivitra.feature.sharedcontent.R
import ru.mivitra.feature.sharedcontent.common.DateTimeViewHolder
import ru.mivitra.feature.sharedcontent.databinding.ScDateTimeHeaderBinding
import ru.mivitra.feature.sharedcontent.databinding.ScDocsContentBinding
import ru.mivitra.feature.sharedcontent.domain.common.DateTimeHolder
import ru.mivitra.feature.sharedcontent.domain.docscontent.DocsContent

class DocsContentAdapter(
    val settings: DocsContentViewHolderSettings
) : ListAdapter<Any, RecyclerView.ViewHolder>(DocsContentDiffItemCallback()) {

    // Before using calendars one must call its' timeInMillis and override second -> for memory saving
    private val firstCalendar = GregorianCalendar()
    private val secondCalendar = GregorianCalendar()

    /**
     * The view type is the layout id returned by getItemViewType, so only those two ids are
     * handled and any other throws NotImplementedError.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.sc_docs_content -> {
                DocsContentViewHolder(
                    binding = ScDocsContentBinding.inflate(
                        inflater,
                        parent,
                        false
                    ),
                    settings = settings
                )
            }
            R.layout.sc_date_time_header -> {
                DateTimeViewHolder(
                    binding = ScDateTimeHeaderBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
            }
            else -> throw NotImplementedError("A viewType is not implemented: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is DocsContent -> {
                (holder as DocsContentViewHolder).apply {
                    bindTo(item)
                    // A document's bottom divider shows only when another document follows it; it
                    // is hidden before a month header and after the last item, e.g. [header, a, b,
                    // header, c] shows a's divider and hides b's and c's.
                    val adjacentPosition = position + 1
                    if (adjacentPosition < itemCount) {
                        val viewType = getItemViewType(adjacentPosition)
                        if (viewType == R.layout.sc_date_time_header) {
                            hideBottomDivider()
                        } else {
                            showBottomDivider()
                        }
                    } else {
                        hideBottomDivider()
                    }
                }
            }
            is DateTimeHolder -> {
                (holder as DateTimeViewHolder).bindTo(item)
            }
            else -> throw NotImplementedError("A item is not implemented: $item")
        }
    }

    /**
     * Returning the layout id as the view type lets onCreateViewHolder inflate it directly; an
     * item of any other type throws.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is DocsContent -> R.layout.sc_docs_content
            is DateTimeHolder -> R.layout.sc_date_time_header
            else -> throw NotImplementedError("A item is not implemented: ${getItem(position)}")
        }
    }

    /**
     * Recycling is forwarded to the holder's own onViewRecycled; an unknown holder type throws.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is DocsContentViewHolder -> {
                holder.onViewRecycled()
            }
            is DateTimeViewHolder -> {
                holder.onViewRecycled()
            }
            else -> throw NotImplementedError("A holder is not implemented: $holder")
        }
    }

    fun submitDocsContent(list: List<DocsContent>?) {
        super.submitList(addDateTimeHeaders(list))
    }

    private fun addDateTimeHeaders(list: List<DocsContent>?): List<Any>? {
        // Null or empty input is submitted as it is, so no header ever appears without a document.
        if (list.isNullOrEmpty()) {
            return list
        }
        val newList = mutableListOf<Any>()
        list.forEachIndexed { index, docsContent ->
            if (index == 0) {
                val timestampInMs = list[0].postTimestampInMs
                firstCalendar.timeInMillis = timestampInMs
                // The month number is year * 12 + zero-based month, so each calendar month gets a
                // distinct, increasing value, e.g. year 2020 with month index 2 gives 24242. The
                // first document always gets a header.
                val monthNumberSinceEpoch = firstCalendar.get(Calendar.YEAR) * 12 +
                        firstCalendar.get(Calendar.MONTH)
                val dateTimeHeader = DateTimeHolder(timestampInMs, monthNumberSinceEpoch)
                newList.add(dateTimeHeader)
                newList.add(docsContent)
            } else {
                val previousDocsContent = list[index - 1]
                val currentDocsContent = list[index]

                val currentContentTimestampInMs = currentDocsContent.postTimestampInMs

                // Both calendars still hold values from earlier iterations and earlier calls, so
                // they are set from this pair's timestamps before any field is read.
                firstCalendar.timeInMillis = previousDocsContent.postTimestampInMs
                secondCalendar.timeInMillis = currentContentTimestampInMs
                // Numbers of months since epoch:
                val previousContentDateInMonthsSinceEpoch = firstCalendar.get(Calendar.YEAR) * 12 +
                        firstCalendar.get(Calendar.MONTH)
                val currentContentDateInMonthsSinceEpoch = secondCalendar.get(Calendar.YEAR) * 12 +
                        secondCalendar.get(Calendar.MONTH)
                // Check date before adding
                if (currentContentDateInMonthsSinceEpoch -
                    previousContentDateInMonthsSinceEpoch > 0) {
                    val nextDateTimeHeader = DateTimeHolder(
                        currentContentTimestampInMs,
                        currentContentDateInMonthsSinceEpoch
                    )
                    newList.add(nextDateTimeHeader)
                }
                newList.add(currentDocsContent)
            }
        }
        return newList
    }
}
