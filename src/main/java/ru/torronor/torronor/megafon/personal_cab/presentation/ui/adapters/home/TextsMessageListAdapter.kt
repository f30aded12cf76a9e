/*
 * Shows text messages as cards; a message of type "new_version" becomes an app update card whose
 * look follows a status code pushed in through setUpdateCode. Setting texts redraws all rows,
 * while setUpdateCode redraws only the row stored in updateItemPosition. bind records that
 * position when it lays out an update card, so the card must have been bound once before a status
 * change can refresh it. Taps on any card, and on the update button, pass the Texts item to
 * onItemClick.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.home

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemTextsMessageCardBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.home.util.custom_update.UpdateAppWorkManager.Companion.UPDATE_DOWNLOADING_STATUS
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.home.util.custom_update.UpdateAppWorkManager.Companion.UPDATE_INACTIVE_STATUS
import ru.torronor.torronor.megafon.personal_cab.data.models.home.Texts

class TextsMessageListAdapter(private val context: Context): RecyclerView.Adapter<TextsMessageListAdapter.TextsViewHolder>() {

    var onItemClick: ((Texts) -> Unit)? = null
    var texts: List<Texts>? = null
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Last status from setUpdateCode, -1 until one arrives. bind compares it with the two status
     * constants.
     */
    private var updateCode: Int = -1
    /**
     * Adapter position of the last bound "new_version" card, -1 while none has been bound. Only
     * the latest such card is tracked.
     */
    private var updateItemPosition: Int = -1

    @SuppressLint("NotifyDataSetChanged")
    fun setUpdateCode(code: Int){
        updateCode = code
        if (updateItemPosition != -1) {
            notifyItemChanged(updateItemPosition)
        }
    }

    inner class TextsViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        private val binding = RvItemTextsMessageCardBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                texts?.getOrNull(absoluteAdapterPosition)?.let {
                    onItemClick?.invoke(it)
                }
            }
        }

        fun bind(texts: Texts){
            binding.apply {
                if (texts.type == "new_version"){
                    // A receiver of "more_details" labels the button with the more-details string;
                    // any other receiver gets the update-app label.
                    button.text = if (texts.receiver == "more_details") context.getString(R.string.more_details_keyword) else context.getString(R.string.update_app)
                    updateItemPosition = absoluteAdapterPosition
                    button.visibility = VISIBLE
                    imageView.setImageResource(R.drawable.ic_update_app)
                    // The listener is set anew on each bind, so it captures the item now shown
                    // rather than one from an earlier use of a recycled holder.
                    button.setOnClickListener {
                        onItemClick?.invoke(texts)
                    }
                    // -2 shows the download progress, -1 the message with its button
                    when(updateCode){
                        UPDATE_DOWNLOADING_STATUS -> {
                            textsMessageText.visibility = GONE
                            downloadingProgressLayout.visibility = VISIBLE
                            button.visibility = GONE
                        }
                        UPDATE_INACTIVE_STATUS -> {
                            textsMessageText.visibility = VISIBLE
                            downloadingProgressLayout.visibility = GONE
                            button.visibility = VISIBLE
                        }
                    }
                } else {
                    // Plain messages reset the update-card views, since a recycled holder may last
                    // have shown an update card.
                    button.visibility = GONE
                    textsMessageText.visibility = VISIBLE
                    downloadingProgressLayout.visibility = GONE
                    imageView.setImageResource(R.drawable.icon_info_red)
                }
                // The text is set in both branches, even while it is hidden during downloading.
                textsMessageText.text = texts.text
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextsViewHolder {
        return TextsViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.rv_item_texts_message_card,parent,false
            )
        )
    }

    override fun onBindViewHolder(holder: TextsViewHolder, position: Int) {
        texts?.let {
            holder.bind(it[position])
        }
    }

    override fun getItemCount(): Int {
        return texts?.size ?: 0
    }
}
