/*
 * Shows update-info rows, each bound to a title and a description, and forwards row taps to
 * onItemClick as adapter positions. Setting updateInfoList redraws the whole list, and a null list
 * counts as empty.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.home.util.custom_update

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemUpdateInfoBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.home.UpdateInfoItem

class UpdateAppListInfoAdapter :
    RecyclerView.Adapter<UpdateAppListInfoAdapter.UpdateInfoViewHolder>() {

    /**
     * Every assignment triggers a full rebind through notifyDataSetChanged, with no item-level
     * diffing.
     */
    var updateInfoList: List<UpdateInfoItem>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Receives the tapped row's absolute adapter position rather than the item, so the caller
     * resolves the item from updateInfoList.
     */
    var onItemClick: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpdateInfoViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.rv_item_update_info, parent, false)
        return UpdateInfoViewHolder(view)
    }

    override fun onBindViewHolder(holder: UpdateInfoViewHolder, position: Int) {
        updateInfoList?.let { holder.bind(it[position]) }
    }

    override fun getItemCount(): Int {
        return updateInfoList?.size ?: 0
    }

    inner class UpdateInfoViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * The binding is created once per holder and reused on every bind.
         */
        private val binding = RvItemUpdateInfoBinding.bind(itemView)
        private val context = itemView.context

        @SuppressLint("SetTextI18n")
        fun bind(model: UpdateInfoItem) {
            isNightMode()
            binding.updateInfoTitle.text = model.title
            binding.updateInfoDescription.text = model.description
        }

        init {
            // The listener is set once per holder, so the position is read at tap time. During
            // layout changes that position can be RecyclerView.NO_POSITION (-1).
            itemView.setOnClickListener {
                val item = updateInfoList
                onItemClick?.invoke(absoluteAdapterPosition)
            }
        }

        private fun isNightMode(): Boolean {
            val mode = context.resources.configuration.uiMode
            // Keeps only the night bits of uiMode, so a night configuration gives
            // UI_MODE_NIGHT_YES and the method returns true.
            val mNightMode = mode and Configuration.UI_MODE_NIGHT_MASK
            return mNightMode == Configuration.UI_MODE_NIGHT_YES
        }
    }
}
