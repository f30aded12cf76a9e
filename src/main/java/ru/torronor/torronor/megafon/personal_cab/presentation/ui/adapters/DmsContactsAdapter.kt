package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.ItemDmsContactBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.dms.DmsContact

/**
 * Адаптер для RecyclerView для отображения элементов DmsContact.
 *
 */
class DmsContactsAdapter : RecyclerView.Adapter<DmsContactsAdapter.DmsContactViewHolder>() {

    /**
     * Типы контактов, по которым выбирается иконка
     */
    companion object {
        /**
         * Compared with DmsContact.icon. Any other string makes getThemedIconRes throw
         * IllegalArgumentException during bind.
         */
        const val TYPE_INTERNET = "1"
        const val TYPE_PHONE = "2"
        const val TYPE_HOT_LINE = "3"
    }

    /**
     * Null until setOnItemClickListener is called; row clicks are ignored while it is null.
     */
    private var onItemClickListener: OnItemClickListener? = null
    /**
     * Список элементов DmsContact, отображаемых в RecyclerView.
     */
    var items: List<DmsContact> = emptyList()
        set(value) {
            field = value
            // Every assignment, even of an equal list, rebinds all rows with no item animations.
            notifyDataSetChanged()
        }

    /**
     * Создаем ViewHolder для каждого элемента списка.
     *
     * @param parent родительский ViewGroup
     * @param viewType тип представления
     * @return ViewHolder для элемента списка
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DmsContactViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_dms_contact, parent, false)
        return DmsContactViewHolder(view)
    }

    /**
     * Связываем данные с ViewHolder.
     *
     * @param holder Созданный ViewHolder для привязки данных
     * @param position позиция данных в адаптере
     */
    override fun onBindViewHolder(holder: DmsContactViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Возвращаем количество элементов в списке.
     *
     * @return количество элементов
     */
    override fun getItemCount(): Int = items.size

    /**
     * ViewHolder для отображения элемента DmsContact.
     *
     * @param itemView View элемента списка
     */
    inner class DmsContactViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * bind, not inflate: the view was already inflated in onCreateViewHolder.
         */
        private val binding = ItemDmsContactBinding.bind(itemView)
        private val context: Context = itemView.context
        fun bind(dmsContact: DmsContact) {
            // Resolved on every bind, so rows created after a night-mode change get the matching
            // drawable.
            val iconResId = getThemedIconRes(dmsContact.icon)
            // Tied to itemView, so Glide clears the request when the view is detached.
            Glide.with(itemView)
                .load(iconResId)
                .placeholder(R.drawable.progress_bar)
                .centerCrop()
                .into(binding.ivIcon)
            binding.tvHint.text = dmsContact.hint
            binding.tvSource.text = dmsContact.source
            binding.action.text = dmsContact.button
            itemView.setOnClickListener {
                // bindingAdapterPosition is read at click time, so it reflects later moves. If the
                // row was removed it is RecyclerView.NO_POSITION (-1).
                onItemClickListener?.onItemCLick(dmsContact, bindingAdapterPosition)
            }



        }

        private fun getThemedIconRes(iconType: String): Int {
            return when (iconType) {
                TYPE_INTERNET -> if (isNightMode()) R.drawable.ic_globe_night else R.drawable.ic_globe
                TYPE_PHONE -> if (isNightMode()) R.drawable.ic_consultant_night else R.drawable.ic_consultant
                // The hot line reuses the consultant icons, the same as TYPE_PHONE.
                TYPE_HOT_LINE -> if (isNightMode()) R.drawable.ic_consultant_night else R.drawable.ic_consultant
                else -> throw IllegalArgumentException()
            }
        }

        private fun isNightMode(): Boolean {
            val currentNightMode = context.resources.configuration.uiMode
            // uiMode packs several flags, and masking keeps only the night bits. For example, 0x21
            // and 0x30 = 0x20 = UI_MODE_NIGHT_YES.
            return (currentNightMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }
    interface OnItemClickListener {
        fun onItemCLick(contact: DmsContact, position: Int)

    }
}
