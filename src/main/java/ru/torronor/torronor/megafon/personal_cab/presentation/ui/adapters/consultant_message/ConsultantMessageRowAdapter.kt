/*
 * Renders one row of consultant-reply buttons, each labelled with its Rows text parsed as HTML.
 * The list is supplied by ConsultantMessageListRowAdapter and replaced wholesale by setList. A
 * button click looks up the item by the holder's current position and passes it to the shared
 * ItemClickListener.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.consultant_message

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemCmRowBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.consultant_message.ItemClickListener
import ru.torronor.torronor.megafon.personal_cab.data.models.consultant_message.Rows

class ConsultantMessageRowAdapter(
    val itemClickListener: ItemClickListener
) : RecyclerView.Adapter<ConsultantMessageRowAdapter.RowViewHolder>() {

    private var list: List<Rows> = emptyList()

    fun setList(value: List<Rows>) {
        this.list = value
        notifyDataSetChanged()
    }

    inner class RowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = RvItemCmRowBinding.bind(itemView)

        fun bind(rows: Rows) {
            // A null text sets a null label, which clears any text left over from a recycled
            // holder.
            binding.buttonRow.text = rows.text?.toSpanned()

            binding.buttonRow.setOnClickListener {
                // The position is read at click time rather than captured during bind, so a holder
                // that has moved reports its current item. NO_POSITION means the holder is
                // detached or awaiting layout, and in that case the click is ignored.
                val position = absoluteAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(list[position])
                }
            }
        }

        private fun String.toSpanned(): Spanned {
            // On API 24 and above, the flagged overload with legacy mode is used. Older devices
            // fall back to the one-argument form.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(this)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
        return RowViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.rv_item_cm_row, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        val currentItem = list[position]
        holder.bind(currentItem)
    }

    override fun getItemCount() = list.size

    fun getList(): List<Rows> = list
}
