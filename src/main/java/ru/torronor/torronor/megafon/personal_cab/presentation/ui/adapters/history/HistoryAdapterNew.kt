/*
 * Shows a list of history records in a RecyclerView, using ListAdapter so that submitted lists are
 * diffed by id and then by equality. Each row's bind fills in the date header text, the
 * subcategory, an optional comment bubble, the signed and coloured amount, the time, an icon
 * loaded with Glide, and a category label whose colour depends on the state. The amount is then
 * blurred or not according to a flag shared by all rows. After bind, onBindViewHolder hides the
 * date header when the previous item has the same date. setBlur changes the shared flag and
 * rebinds every row, and taps go to the onItemClick callback set by the owner.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.history

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemHistoryBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.history.HistoryItemNew
import ru.torronor.torronor.megafon.personal_cab.presentation.helpers.history.formatDate
import ru.torronor.torronor.megafon.utills.makeBlur
import ru.torronor.torronor.megafon.utills.text.TextUtils

class HistoryAdapterNew(val context: Context) : ListAdapter<HistoryItemNew, HistoryAdapterNew.HistoryItemViewHolder>(
    HistoryItemDiffCallback()
) {

    /**
     * The view holder's click listener calls this with the tapped item. While it is null, taps do
     * nothing.
     */
    var onItemClick: ((HistoryItemNew) -> Unit)? = null

    /**
     * Every bind reads this flag. It changes only through setBlur, which rebinds all rows so the
     * new value shows at once.
     */
    private var isBlur: Boolean = false

    /**
     * Rows count as the same item when their ids match. A matching row is rebound only when ==
     * (HistoryItemNew's equals) reports a change.
     */
    private class HistoryItemDiffCallback : DiffUtil.ItemCallback<HistoryItemNew>() {
        override fun areItemsTheSame(oldItem: HistoryItemNew, newItem: HistoryItemNew): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: HistoryItemNew, newItem: HistoryItemNew): Boolean {
            return oldItem == newItem
        }
    }

    @SuppressLint("EnsureInflatedVisibility", "SetTextI18n", "ResourceAsColor", "UseCompatLoadingForDrawables")
    inner class HistoryItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val binding = RvItemHistoryBinding.bind(itemView)

        init {
            // The listener is attached once, when the holder is created. Because holders are
            // reused for other items, the position is read at click time. During removals or
            // before layout it is NO_POSITION, and the click is dropped.
            itemView.setOnClickListener {
                val position = absoluteAdapterPosition
                if (position != RecyclerView.NO_POSITION) onItemClick?.invoke(getItem(position))
            }
        }

        fun bind(historyItemNew: HistoryItemNew) {
            // When historyItem is null, bind returns before touching any view, so the holder's
            // views keep their current content.
            val historyItem = historyItemNew.historyItem ?: return
            with(binding) {
                // formatDate returns "1" for today and "2" for yesterday
                val todayYesterday = formatDate(historyItem.date, "dd MMMM")
                this.dateText.text = when (todayYesterday) {
                    "1" -> itemView.context.getString(R.string.today_keyword)
                    "2" -> itemView.context.getString(R.string.yesterday_keyword)
                    else -> todayYesterday
                }
                subCategory.text = historyItem.subCategory

                // A null or empty comment hides the whole comment block. Otherwise exactly one
                // bubble icon shows: icBubbleMy for debits, icBubbleYour for credits.
                if (historyItem.comment.isNullOrEmpty()) {
                    linearComment.visibility = View.GONE
                    icBubbleMy.visibility = View.GONE
                    icBubbleYour.visibility = View.GONE
                } else {
                    linearComment.visibility = View.VISIBLE
                    textComment.text = historyItem.comment
                    icBubbleMy.visibility = if (historyItem.isDebit) View.VISIBLE else View.GONE
                    icBubbleYour.visibility =
                        if (historyItem.isDebit) View.GONE else View.VISIBLE
                }
                // Gravity is set even when the comment block is hidden. Debit comments align to
                // the end and credits to the start.
                linearComment.gravity =
                    if (historyItem.isDebit) Gravity.END else Gravity.START

                // A debit shows amountWithCommission when it is not null and amount otherwise,
                // prefixed with "-". For example, amount 100 with amountWithCommission 102 shows
                // "-" plus roundTheNumber(102.0). A credit always shows amount with "+".
                if (historyItem.isDebit) {
                    amount.text =
                        "-" + TextUtils.roundTheNumber(
                            (historyItem.amountWithCommission ?: historyItem.amount).toDouble()
                        )
                    // These are only the default colours. For stateId 2, 5 or 4, the when block
                    // below recolours amount and unit, so it must stay after this block.
                    amount.setTextColor(ContextCompat.getColor(context, R.color.text_color))
                    unit.setTextColor(ContextCompat.getColor(context, R.color.text_color))
                } else {
                    amount.text = "+" + TextUtils.roundTheNumber(historyItem.amount.toDouble())
                    amount.setTextColor(ContextCompat.getColor(context, R.color.n_basic_green))
                    unit.setTextColor(ContextCompat.getColor(context, R.color.n_basic_green))
                }
                unit.text = " TJS"

                // Cuts off the text after the last colon, so "14:35:20" becomes "14:35". A time
                // with no colon is shown unchanged.
                time.text = historyItem.time.substringBeforeLast(":")

                // The icon path is appended to a fixed base address. into(icon) replaces any
                // earlier request on the same ImageView, so a recycled row does not show the old
                // icon.
                Glide.with(itemView)
                    .load("https://api.example/" + historyItem.icon)
                    .into(icon)

                // For stateId 2, 5 and 4, the label shows the state text, and label, amount and
                // unit turn orange, red and purple respectively. Any other stateId shows the
                // category in the default colour and keeps the debit or credit colours on the
                // amount.
                when (historyItem.stateId) {
                    2 -> {
                        category.text = historyItem.state
                        category.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.n_secondary_orange
                            )
                        )
                        amount.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.n_secondary_orange
                            )
                        )
                        unit.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.n_secondary_orange
                            )
                        )
                    }

                    5 -> {
                        category.text = historyItem.state
                        category.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.n_secondary_red
                            )
                        )
                        amount.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.n_secondary_red
                            )
                        )
                        unit.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.n_secondary_red
                            )
                        )
                    }

                    4 -> {
                        category.text = historyItem.state
                        category.setTextColor(
                            ContextCompat.getColor(context, R.color.n_basic_purple)
                        )
                        amount.setTextColor(
                            ContextCompat.getColor(context, R.color.n_basic_purple)
                        )
                        unit.setTextColor(
                            ContextCompat.getColor(context, R.color.n_basic_purple)
                        )
                    }

                    else -> {
                        category.text = historyItem.category
                        category.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.text_color_new
                            )
                        )
                    }
                }

                // Blur is applied after all text is set, so it covers the final amount.
                binding.amount.makeBlur(isBlur)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HistoryItemViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself.
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_history, parent, false)
        return HistoryItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: HistoryItemViewHolder, position: Int) {
        val currentItem = getItem(position)

        // bind never changes dateText visibility. The branches below set it on every bind, so a
        // recycled holder never keeps a stale GONE or VISIBLE.
        holder.bind(currentItem)

        // The date header is shown only on the first item of each date
        if (position > 0) {
            val previousItem = getItem(position - 1)
            // Dates are compared as trimmed strings. If both items have a null historyItem, both
            // sides become "null", they match, and the header is hidden.
            val currentDate = getItem(position).historyItem?.date.toString().trim()
            val previousDate = previousItem.historyItem?.date.toString().trim()

            if (currentDate == previousDate) {
                holder.binding.dateText.visibility = View.GONE
            } else {
                holder.binding.dateText.visibility = View.VISIBLE
            }
        } else {
            // The first row has no previous item, so its header always shows.
            holder.binding.dateText.visibility = View.VISIBLE
        }
    }

    fun setBlur(isBlur: Boolean) {
        this.isBlur = isBlur
        // Every row is rebound because the flag is read only inside bind.
        notifyDataSetChanged()
    }
}
