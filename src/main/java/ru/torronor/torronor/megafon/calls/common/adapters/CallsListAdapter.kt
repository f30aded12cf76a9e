/*
 * Shows a call history list that mixes date header rows and call rows from one flat list of
 * CallHistoryByDate items, where an item with a null callHistory is a header. getItemViewType
 * picks the row kind from that null check, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder hands the item to the right holder. Clicks and swipes are reported through the
 * nullable callback properties, which the caller sets. SwipeToDeleteCallback is an ItemTouchHelper
 * callback that routes left swipes on call rows to onItemSwiped, which by default forwards to
 * onItemDelete. ItemDiffUtil lets submitted lists be diffed by id and then by equality.
 */
package ru.torronor.torronor.megafon.calls.common.adapters

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.data.models.CallHistoryByDate
import ru.torronor.torronor.megafon.calls.data.models.CallType
import ru.torronor.torronor.megafon.calls.utils.setImageColor
import ru.torronor.torronor.megafon.databinding.RvItemCallBinding
import ru.torronor.torronor.megafon.databinding.RvItemCallsDateBinding
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils

class CallsListAdapter :
    ListAdapter<CallHistoryByDate, RecyclerView.ViewHolder>(ItemDiffUtil()) {
    /**
     * Called when a call row is tapped, with the item at the row's current position. Header rows
     * set no click listener, so they never trigger it.
     */
    var onItemClick: ((CallHistoryByDate) -> Unit)? = null
    /**
     * Called when a call row's info icon or info box is tapped. After it is called, that row shows
     * a progress bar instead of the icon until the row is bound again.
     */
    var onInfoIconClick: ((CallHistoryByDate) -> Unit)? = null
    /**
     * Receives the swiped item and its position from the default onItemSwiped; while it is null a
     * swipe calls nothing.
     */
    var onItemDelete: ((CallHistoryByDate, position: Int) -> Unit)? = null
    /**
     * Replaceable swipe handler that SwipeToDeleteCallback calls with the holder's
     * bindingAdapterPosition; the default looks the item up in the current list before forwarding
     * it.
     */
    var onItemSwiped: (position: Int) -> Unit = { position ->
        onItemDelete?.invoke(getItem(position), position)
    }

    /**
     * Any viewType other than DATE_TYPE gets the call layout. attachToRoot is false because
     * RecyclerView adds the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        val holder: RecyclerView.ViewHolder
        if (viewType == DATE_TYPE) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_calls_date, parent, false)
            holder = DateViewHolder(view)
        } else {
            view = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_call, parent, false)
            holder = CallViewHolder(view)
        }
        return holder
    }

    /**
     * Dispatches on the holder class, which follows the viewType chosen for the same position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DateViewHolder) {
            holder.bind(getItem(position))
            Log.e("TAG", "onBindViewHolder: $position")
        } else if (holder is CallViewHolder) {
            holder.bind(getItem(position))
        }
    }

    /**
     * For example, an item whose callHistory is null becomes DATE_TYPE and is drawn as a header,
     * and any other item becomes CALL_TYPE.
     */
    override fun getItemViewType(position: Int): Int {
        val callByDate = getItem(position)
        return if (callByDate.callHistory == null) DATE_TYPE else CALL_TYPE
    }

    /**
     * Header row that shows the day of the calls below it.
     */
    inner class DateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemCallsDateBinding.bind(itemView)
        fun bind(callByDate: CallHistoryByDate) {
            binding.root.isEnabled = false
            // Checked in order: today's label, then yesterday's label, otherwise the timestamp
            // formatted as day, month and four-digit year separated by dots.
            if (DateTimeUtils.isCurrentDay(callByDate.date)) {
                binding.date.text = itemView.context.getString(R.string.today_keyword)
            } else if (DateTimeUtils.isPreviousDay(callByDate.date)) {
                binding.date.text = itemView.context.getString(R.string.yesterday_keyword)
            } else {
                binding.date.text =
                    DateTimeUtils.getStringDateFromTimestamp(callByDate.date, "dd.MM.yyyy")
            }
        }
    }

    /**
     * Listeners are set once in init and read the holder's position at click time, so a recycled
     * holder reports the item it currently shows and not the one it was created for.
     */
    inner class CallViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemCallBinding.bind(itemView)
        /**
         * Does nothing when the holder has no adapter position, for example while it is being
         * removed. The progress bar and icon swap it makes are undone only by the next bind.
         */
        private fun infoClick(adapter: CallsListAdapter, holder: CallViewHolder) {
            if (holder.absoluteAdapterPosition == RecyclerView.NO_POSITION) return
            adapter.onInfoIconClick?.invoke(adapter.getItem(holder.absoluteAdapterPosition))
            holder.binding.progressBar.visibility = View.VISIBLE
            holder.binding.iconInfo.visibility = View.GONE
        }

        init {
            itemView.setOnClickListener {
                absoluteAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { onItemClick?.invoke(getItem(it)) }
            }
            // The icon and the surrounding info box go through the same handler.
            binding.iconInfo.setOnClickListener { infoClick(this@CallsListAdapter, this) }
            binding.infoBox.setOnClickListener { infoClick(this@CallsListAdapter, this) }
        }

        fun bind(callByDate: CallHistoryByDate) {
            val binding = binding
            // Resets the loading state left by an earlier info click, because holders are reused
            // for other items.
            binding.progressBar.visibility = View.GONE
            binding.iconInfo.visibility = View.VISIBLE

            // Header items should not reach this holder; if one does, the views keep whatever the
            // previous bind set.
            val callHistory = callByDate.callHistory ?: return
            // With the trimming below, "+992123456789" becomes "123456789". The length check
            // leaves short values unchanged: "99212" has length 5 and is kept as is.
            var phone = callHistory.abonentPhone

            //если номер начинается с 992/+992, обрезаем код страны
            if (phone.startsWith("+992") && phone.length > 5) phone = phone.substring(4)
            else if (phone.startsWith("992") && phone.length > 5) phone = phone.substring(3)


            // Falls back to the trimmed phone only when abonentName is null.
            binding.name.text = callHistory.abonentName ?: phone
            binding.time.text = DateTimeUtils.getStringDateFromTimestamp(callHistory.date, "HH:mm")

            // The avatar is decoded as a bitmap of at most 100 by 100 pixels, and the placeholder
            // is shown until it loads.
            Glide.with(itemView).asBitmap().apply {
                override(100, 100)
            }.load(callHistory.avatarUri).placeholder(R.drawable.contact_placeholder)
                .into(binding.imageIcon)

            // Treats callDuration as seconds and counts hours into the minutes: 3725 gives
            // minutes = 62 and seconds = 5.
            val minutes = callHistory.callDuration / 60
            val seconds = callHistory.callDuration % 60
            // Each listed branch sets the icon, the missed marker and both text views, so nothing
            // from a recycled row survives. The else branch sets none of them. Video calls reuse
            // the audio call strings and differ only in the icon.
            when (callHistory.type) {
                CallType.INCOME -> {
                    binding.callTypeIcon.setImageResource(R.drawable.call_income)
                    binding.callTypeIcon.setImageColor(itemView.context, R.color.n_basic_green)
                    binding.missedCall.visibility = View.GONE
                    // A zero duration shows the plain label without time. Otherwise the format
                    // gets minutes and seconds, for example 62 and 5 for 3725.
                    if (callHistory.callDuration != 0) {
                        binding.callTypeText.visibility = View.GONE
                        binding.callTypeWithTimeText.visibility = View.VISIBLE
                        binding.callTypeWithTimeText.text =
                            itemView.resources.getString(
                                R.string.income_call_with_time_keyword,
                                minutes,
                                seconds
                            )
                    } else {
                        binding.callTypeWithTimeText.visibility = View.GONE
                        binding.callTypeText.visibility = View.VISIBLE
                        binding.callTypeText.text =
                            itemView.resources.getString(R.string.income_call_keyword)
                    }
                }
                CallType.OUTCOME -> {
                    binding.callTypeIcon.setImageResource(R.drawable.call_outcome)
                    binding.callTypeIcon.setImageColor(itemView.context, R.color.n_basic_green)
                    binding.missedCall.visibility = View.GONE
                    if (callHistory.callDuration != 0) {
                        binding.callTypeText.visibility = View.GONE
                        binding.callTypeWithTimeText.visibility = View.VISIBLE
                        binding.callTypeWithTimeText.text =
                            itemView.resources.getString(
                                R.string.outcome_call_with_time_keyword,
                                minutes,
                                seconds
                            )
                    } else {
                        binding.callTypeWithTimeText.visibility = View.GONE
                        binding.callTypeText.visibility = View.VISIBLE
                        binding.callTypeText.text =
                            itemView.resources.getString(R.string.outcome_call_keyword)
                    }
                }
                // Missed calls ignore the duration and show only the missed marker, using the
                // incoming icon tinted with the negative color.
                CallType.MISSED -> {
                    binding.callTypeIcon.setImageResource(R.drawable.call_income)
                    binding.callTypeIcon.setImageColor(itemView.context, R.color.negative_color)
                    binding.missedCall.visibility = View.VISIBLE
                    binding.callTypeText.visibility = View.GONE
                    binding.callTypeWithTimeText.visibility = View.GONE
                }
                // Outgoing video calls use the outgoing call strings.
                CallType.VIDEO_OUTCOME -> {
                    binding.callTypeIcon.setImageResource(R.drawable.icon_outcome_video_call)
                    binding.callTypeIcon.setImageColor(itemView.context, R.color.n_basic_green)
                    binding.missedCall.visibility = View.GONE
                    if (callHistory.callDuration != 0) {
                        binding.callTypeText.visibility = View.GONE
                        binding.callTypeWithTimeText.visibility = View.VISIBLE
                        binding.callTypeWithTimeText.text =
                            itemView.resources.getString(
                                R.string.outcome_call_with_time_keyword,
                                minutes,
                                seconds
                            )
                    } else {
                        binding.callTypeWithTimeText.visibility = View.GONE
                        binding.callTypeText.visibility = View.VISIBLE
                        binding.callTypeText.text =
                            itemView.resources.getString(R.string.outcome_call_keyword)
                    }
                }
                // Incoming video calls use the incoming call strings.
                CallType.VIDEO_INCOME -> {
                    binding.callTypeIcon.setImageResource(R.drawable.icon_income_video_call)
                    binding.callTypeIcon.setImageColor(itemView.context, R.color.n_basic_green)
                    binding.missedCall.visibility = View.GONE
                    if (callHistory.callDuration != 0) {
                        binding.callTypeText.visibility = View.GONE
                        binding.callTypeWithTimeText.visibility = View.VISIBLE
                        binding.callTypeWithTimeText.text =
                            itemView.resources.getString(
                                R.string.income_call_with_time_keyword,
                                minutes,
                                seconds
                            )
                    } else {
                        binding.callTypeWithTimeText.visibility = View.GONE
                        binding.callTypeText.visibility = View.VISIBLE
                        binding.callTypeText.text =
                            itemView.resources.getString(R.string.income_call_keyword)
                    }
                }
                else -> {}
            }


        }
    }


    /**
     * Rows with the same id are treated as the same row, so a change to one is shown as an update
     * rather than as a removal and an insert. Contents are compared with the equals of
     * CallHistoryByDate.
     */
    private class ItemDiffUtil : DiffUtil.ItemCallback<CallHistoryByDate>() {
        override fun areItemsTheSame(
            oldItem: CallHistoryByDate,
            newItem: CallHistoryByDate
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: CallHistoryByDate,
            newItem: CallHistoryByDate
        ): Boolean {

            return oldItem == newItem
        }
    }


    companion object {
        /**
         * Row kinds returned by getItemViewType.
         */
        private const val DATE_TYPE = 1
        private const val CALL_TYPE = 2
    }

    /**
     * Allows only left swipes and no drag. The context is used only while the fields below are
     * initialised.
     */
    class SwipeToDeleteCallback(context: Context, private val adapter: CallsListAdapter) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {

            // Returning 0 for unbound holders and header rows makes them impossible to swipe, so
            // only call rows reach onSwiped.
            val position = viewHolder.absoluteAdapterPosition
            if (position == RecyclerView.NO_POSITION || adapter.getItem(position).callHistory == null) return 0
            return super.getMovementFlags(recyclerView, viewHolder)
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean = false

        /**
         * Only reports the position; this method does not change the adapter's list, so removing
         * the row is up to the callbacks.
         */
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            val position = viewHolder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) adapter.onItemSwiped.invoke(position)
        }


        /**
         * super moves the row by dX. Then a red strip is drawn over the uncovered area and the
         * delete icon is drawn inside it.
         */
        override fun onChildDraw(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
        ) {
            super.onChildDraw(
                c,
                recyclerView,
                viewHolder,
                dX,
                dY,
                actionState,
                isCurrentlyActive
            )
            val itemView = viewHolder.itemView
            // The icon gets the same inset from the right edge as from the top. For a row 80 px
            // high and an icon 24 px high, margin is 28, so the icon spans from top + 28 to top +
            // 52 and ends 28 px before the right edge.
            val margin = (itemView.height - (icon?.intrinsicHeight ?: 0)) / 2
            val top = itemView.top + (itemView.height - (icon?.intrinsicHeight ?: 0)) / 2
            val bottom = top + (icon?.intrinsicHeight ?: 0)
            // dX is negative only while swiping left. For dX = -150 the background starts 170 px
            // left of the row's right edge, 20 px further than the uncovered area.
            if (dX < 0) {
                icon?.setBounds(
                    itemView.right - margin - (icon?.intrinsicWidth ?: 0),
                    top,
                    itemView.right - margin,
                    bottom
                )
                background.setBounds(
                    itemView.right + dX.toInt() - 20,
                    itemView.top,
                    itemView.right,
                    itemView.bottom
                )
            } else {
                // Collapses the background to an empty rectangle, so nothing red is drawn when dX
                // is not negative.
                background.setBounds(0, 0, 0, 0)
            }
            background.draw(c)
            icon?.draw(c)
        }


        /**
         * Created once when the callback is constructed and reused on every draw.
         */
        private val background = ColorDrawable(
            ContextCompat.getColor(
                context,
                R.color.n_secondary_red
            )
        )
        /**
         * Nullable because getDrawable may return null; each use above either guards with ?. or
         * treats the missing size as 0.
         */
        private val icon: Drawable? =
            ContextCompat.getDrawable(context, R.drawable.icon_delete_item)
    }

}
