/*
 * Shows one contact's call history in a RecyclerView as three row kinds: a header with the
 * contact's name, photo and action buttons, day separator rows, and individual call rows.
 * getItemViewType chooses the kind from the item's class and whether it holds a call.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the item to the type
 * that holder expects. Header button taps are passed as OnClick events to onClickListener. A call
 * row picks its background by looking at the next item in currentList, so that a run of calls
 * under one day shares a single rounded bottom edge.
 */
package ru.torronor.torronor.megafon.calls.common.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.data.models.CallHistory
import ru.torronor.torronor.megafon.calls.data.models.CallHistoryByDate
import ru.torronor.torronor.megafon.calls.data.models.CallHistoryRV
import ru.torronor.torronor.megafon.calls.data.models.CallType
import ru.torronor.torronor.megafon.calls.data.models.HeaderRV
import ru.torronor.torronor.megafon.databinding.RvItemAboutContactCallBinding
import ru.torronor.torronor.megafon.databinding.RvItemAboutContactDayBinding
import ru.torronor.torronor.megafon.databinding.RvItemAboutContactHeaderBinding
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils

/**
 * messengerId is read only by the header row, where a non-zero value selects the chat label
 * instead of the SMS label.
 */
class AboutContactAdapter(
    val messengerId: Int
) : ListAdapter<CallHistoryRV, RecyclerView.ViewHolder>(AboutContactDiffUtils()) {

    companion object {
        private const val DAY_TYPE = 0
        private const val CALLS_TYPE = 1
        private const val HEADER_TYPE = 2

        /**
         * When both items are CallHistoryByDate they are matched by id. Any other pair, including
         * headers, counts as the same item, so areContentsTheSame decides alone whether the row is
         * rebound.
         */
        class AboutContactDiffUtils : DiffUtil.ItemCallback<CallHistoryRV>() {
            override fun areItemsTheSame(
                oldItem: CallHistoryRV,
                newItem: CallHistoryRV
            ): Boolean {
                return if (oldItem is CallHistoryByDate && newItem is CallHistoryByDate)
                    oldItem.id == newItem.id
                else
                    true
            }

            override fun areContentsTheSame(
                oldItem: CallHistoryRV,
                newItem: CallHistoryRV
            ): Boolean {
                return oldItem == newItem
            }

        }

        /**
         * These are the events sent to onClickListener, each carrying the header item that was
         * bound when the tap happened.
         */
        sealed class OnClick
        data class OnChatClick(val item: HeaderRV) : OnClick()
        data class OnCallClick(val item: HeaderRV) : OnClick()
        data class OnVideoClick(val item: HeaderRV) : OnClick()
    }

    /**
     * The host sets this listener. While it is null, header taps do nothing.
     */
    var onClickListener: ((OnClick) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            DAY_TYPE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.rv_item_about_contact_day, parent, false)
                DayViewHolder(view)
            }
            CALLS_TYPE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.rv_item_about_contact_call, parent, false)
                AboutContactViewHolder(view)
            }
            HEADER_TYPE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.rv_item_about_contact_header, parent, false)
                HeaderViewHolder(view)
            }
            else -> {
                // An unknown viewType falls back to the day layout. getItemViewType only returns
                // the three known constants.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.rv_item_about_contact_day, parent, false)
                DayViewHolder(view)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is CallHistoryByDate -> {
                // A date item without a callHistory is a day separator, and one with a callHistory
                // is a call row. Every other CallHistoryRV subtype is drawn as the header.
                if (item.callHistory == null) DAY_TYPE else CALLS_TYPE
            }
            else -> HEADER_TYPE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder type follows the viewType mapping in getItemViewType, so each cast matches
        // the class that mapping required for that position.
        when (holder) {
            is AboutContactViewHolder -> {
                val item = getItem(position)!!
                holder.bind(item as CallHistoryByDate)
            }
            is DayViewHolder -> {
                val item = getItem(position)!!
                holder.bind(item as CallHistoryByDate)
            }
            is HeaderViewHolder -> {
                val item = getItem(position)!!
                holder.bind(item as HeaderRV)
            }
        }
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemAboutContactHeaderBinding.bind(itemView)

        fun bind(item: HeaderRV) {
            binding.apply {
                // If there is no name, the phone number takes the name slot and the separate phone
                // line is hidden.
                if (item.name != null) {
                    name.text = item.name
                    phone.text = item.phone
                    phone.isVisible = true
                } else {
                    name.text = item.phone
                    phone.isVisible = false
                }
                chatText.text = if (messengerId != 0) {
                    itemView.resources.getString(R.string.chat)
                } else {
                    itemView.resources.getString(R.string.sms_hint_keyword)
                }

                // The image path is appended to a fixed base address. The placeholder shows while
                // loading and stays if loading fails.
                Glide.with(root.context)
                    .load("https://cdn.example/${item.image}")
                    .centerCrop()
                    .placeholder(R.drawable.contact_placeholder)
                    .into(image)

                // Visibility is set on every bind, so a recycled header always shows chat and call
                // and hides video, payment and mute.
                chatContainer.isVisible = true
                callContainer.isVisible = true
                videoContainer.isVisible = false
                paymentContainer.isVisible = false
                muteContainer.isVisible = false

                // The listeners are replaced on each bind so that they capture the current item.
                // onClickListener is read when the tap happens, not when the row is bound.
                chatContainer.setOnClickListener {
                    onClickListener?.invoke(
                        OnChatClick(
                            item
                        )
                    )
                }
                callContainer.setOnClickListener {
                    onClickListener?.invoke(
                        OnCallClick(
                            item
                        )
                    )
                }
            }
        }
    }

    inner class DayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemAboutContactDayBinding.bind(itemView)

        fun bind(callByDate: CallHistoryByDate) {
            // Today and yesterday get keyword labels. Any other timestamp is formatted as day,
            // month and year, for example 05.03.2024.
            if (DateTimeUtils.isCurrentDay(callByDate.date))
                binding.root.text = itemView.context.getString(R.string.today_keyword)
            else if (DateTimeUtils.isPreviousDay(callByDate.date))
                binding.root.text = itemView.context.getString(R.string.yesterday_keyword)
            else
                binding.root.text =
                    DateTimeUtils.getStringDateFromTimestamp(
                        callByDate.date,
                        "dd.MM.yyyy"
                    )
        }
    }

    inner class AboutContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemAboutContactCallBinding.bind(itemView)

        fun bind(callByDate: CallHistoryByDate) {
            binding.apply {
                // A row without a call returns from apply without binding anything.
                // getItemViewType sends such items to the day holder, so this path only guards the
                // cast.
                val callHistory: CallHistory = callByDate.callHistory ?: return@apply
                callHistory.let {
                    var abonentPhoneNumber = it.abonentPhone
                    if (abonentPhoneNumber.startsWith("+992") && abonentPhoneNumber.length > 5) {
                        abonentPhoneNumber = abonentPhoneNumber.substring(4)
                    } else if (abonentPhoneNumber.startsWith("992") && abonentPhoneNumber.length > 5) {
                        abonentPhoneNumber = abonentPhoneNumber.substring(3)
                    }

                    // Only the time of day is shown, because the date already appears in the
                    // preceding day row.
                    time.text =
                        DateTimeUtils.getStringDateFromTimestamp(
                            it.date, "HH:mm"
                        )

                    val duration = it.callDuration
                    // Hours are counted into the minutes. For example, 3725 s gives 62 minutes
                    // and 5 seconds.
                    val minutes: Int = duration / 60
                    val seconds: Int = duration % 60
                    // Calls shorter than a minute use the seconds-only string. For example, 45 s
                    // gives minutes 0 and seconds 45. 125 s gives 2 minutes and 5 seconds.
                    if (minutes <= 0)
                        this.duration.text = itemView.resources.getString(
                            R.string.seconds,
                            seconds
                        )
                    else
                        this.duration.text = itemView.resources.getString(
                            R.string.minutes_and_seconds,
                            minutes,
                            seconds
                        )
                    // Any other CallType sets no text, so the label keeps whatever the view
                    // already held.
                    when (it.type) {
                        CallType.INCOME -> {
                            this.callType.text = itemView.resources.getString(
                                R.string.income_call_keyword
                            )
                        }
                        CallType.OUTCOME -> {
                            this.callType.text = itemView.resources.getString(
                                R.string.outcome_call_keyword
                            )
                        }
                        CallType.MISSED -> {
                            this.callType.text = itemView.resources.getString(
                                R.string.missed_call_keyword
                            )
                        }
                        else -> {}
                    }

                    // The last row in the list always gets the rounded bottom shape.
                    if (absoluteAdapterPosition == currentList.indices.last) {
                        binding.root.setBackgroundResource(R.drawable.shape_rounded_bottom_coreners)
                    } else {
                        // The next item decides the background. If it is another call, this row
                        // gets a flat colour so the two rows join. If it is a day separator or
                        // anything else, this row closes the group with rounded bottom corners.
                        // For example, in day, call, call, day, the first call is flat and the
                        // second is rounded.
                        val rv = this@AboutContactAdapter.getItem(absoluteAdapterPosition + 1)

                        if (rv is CallHistoryByDate && rv.callHistory != null) {
                            binding.root.setBackgroundColor(
                                itemView.resources.getColor(R.color.cardview_background_new)
                            )
                        }else {
                            binding.root.setBackgroundResource(R.drawable.shape_rounded_bottom_coreners)
                        }

                    }
                }
            }
        }

    }

}
