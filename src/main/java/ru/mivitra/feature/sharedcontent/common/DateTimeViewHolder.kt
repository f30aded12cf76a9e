/*
 * Binds a date header row: bindTo stores the holder and sets the title, and onViewRecycled clears
 * the text. The title is the timestamp formatted by DateUtils without the day of the month, with
 * its first letter capitalized.
 */
package ru.mivitra.feature.sharedcontent.common

import android.text.format.DateUtils

import androidx.appcompat.widget.AppCompatTextView

import ru.mivitra.feature.sharedcontent.databinding.ScDateTimeHeaderBinding
import ru.mivitra.feature.sharedcontent.domain.common.DateTimeHolder
import ru.mivitra.torronor.shared.android.view.adapter.BaseViewHolder

class DateTimeViewHolder(private val binding: ScDateTimeHeaderBinding) : BaseViewHolder(binding.root) {

    private val titleTv: AppCompatTextView = binding.titleTv

    private lateinit var dateTimeHolder: DateTimeHolder

    fun bindTo(dateTimeHolder: DateTimeHolder) {
        // The holder must be stored first; setTitle reads this lateinit field.
        this.dateTimeHolder = dateTimeHolder

        setTitle()
    }

    fun onViewRecycled() {
        clearTitle()
    }

    private fun setTitle() {
        titleTv.text =
            DateUtils.formatDateTime(
                context,
                dateTimeHolder.unixTimestampInMs,
                DateUtils.FORMAT_NO_MONTH_DAY
            )
                .capitalize()
    }

    private fun clearTitle() {
        titleTv.text = null
    }
}
