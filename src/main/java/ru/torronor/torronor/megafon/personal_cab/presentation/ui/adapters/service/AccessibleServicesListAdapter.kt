/*
 * Lists available services, each row acting either as a clickable entry or as a row with an on/off
 * switch. A row is clickable when it has serviceInfo, belongs to category 1 or 3, or has the
 * package type. The click listener and bind apply the same test, which keeps tap behaviour and
 * layout in step. The owner supplies data through updateList and callbacks through setOnItemClick
 * and setOnSwitchClick. A switch tap hides the switch and shows a progress bar until the row is
 * bound again, and binding resets both.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.service

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemAccessibleServiceBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.service.ServiceV2
import ru.torronor.torronor.megafon.utills.TextBuilder
import ru.torronor.torronor.megafon.utills.TextParams
import ru.torronor.torronor.megafon.utills.addSpace

class AccessibleServicesListAdapter : RecyclerView.Adapter<AccessibleServicesListAdapter.PackViewHolder>() {

    private var onItemClick: ((ServiceV2) -> Unit)? = null
    /**
     * Receives the row's adapter position and its service. The progress bar shown on the tap stays
     * visible until that row is rebound.
     */
    private var onSwitchClick: ((Int, ServiceV2) -> Unit)? = null


    /**
     * Kept private so that changes come through updateList. The setter redraws the rows on every
     * assignment.
     */
    private var _list: List<ServiceV2> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * IS_PACKAGE is compared with type, and the two category ids with categoryId, to decide which
     * rows are clickable.
     */
    companion object{
        const val IS_PACKAGE = 1
        const val POPULAR_CATEGORY_ID=1
        const val PORTALS_CATEGORY_ID=3
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.rv_item_accessible_service, parent,
                false)
        return PackViewHolder(view)
    }

    override fun onBindViewHolder(holder: PackViewHolder, position: Int) {
        holder.bind(_list[position])
    }


    override fun getItemCount()= _list.size


    inner class PackViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemAccessibleServiceBinding.bind(itemView)
        /**
         * Captured once from the inflated layout so that a holder reused for a clickable row can
         * restore the background. The track tint is captured for the same reason, since the switch
         * branch overrides both.
         */
        private val defaultBackground = binding.root.background
        private val defaultTrackTint = binding.switchButton.trackTintList

        init {
            // Only services with details, popular/portal categories and packages are clickable
            itemView.setOnClickListener {
                // getOrNull drops the click for NO_POSITION (-1) or an index past the end of the
                // list instead of throwing.
                val v = _list.getOrNull(bindingAdapterPosition) ?: return@setOnClickListener
                if(v.serviceInfo != null || v.categoryId == POPULAR_CATEGORY_ID || v.categoryId == PORTALS_CATEGORY_ID || v.type == IS_PACKAGE)
                    onItemClick?.invoke(v)
            }
            binding.switchButton.setOnClickListener {
                val v = _list.getOrNull(bindingAdapterPosition) ?: return@setOnClickListener
                onSwitchClick?.invoke(bindingAdapterPosition, v)
                // The switch is swapped for a progress bar right after the callback runs. bind
                // hides the bar and shows the switch again for switch rows.
                binding.switchButton.visibility = View.GONE
                binding.progressBar.visibility = View.VISIBLE
            }
        }

        fun bind(service: ServiceV2) {
            // Lazy, so a TextBuilder is created only when a unit is present and styled text is
            // needed.
            val textBuilder by lazy { TextBuilder(itemView.context) }

            // A connected value of 2 marks the service as connected. For switch rows this shows
            // statusWaiting and a gold track.
            val isConnected = service.connected == 2
            binding.progressBar.visibility = View.GONE

            if(service.serviceInfo != null || service.categoryId == POPULAR_CATEGORY_ID || service.categoryId == PORTALS_CATEGORY_ID || service.type == IS_PACKAGE) {
                // Clickable rows hide the switch and waiting label, restore the captured
                // background, show a chevron and cap the description at three lines.
                binding.switchButton.visibility = View.GONE
                binding.root.background = defaultBackground
                binding.statusWaiting.visibility = View.GONE
                binding.chevron.visibility = View.VISIBLE
                binding.description.maxLines = 3
            } else {
                binding.chevron.visibility = View.GONE
                binding.root.setBackgroundResource(R.drawable.card_background_no_ripper)
                binding.statusWaiting.visibility = if(isConnected) View.VISIBLE else View.GONE
                binding.switchButton.visibility = View.VISIBLE

                // The track tint is set on both paths so that a recycled holder does not keep the
                // gold tint from an earlier connected row.
                if (isConnected)
                    binding.switchButton.trackTintList =
                        ContextCompat.getColorStateList(itemView.context, R.color.gold_color)
                else
                    binding.switchButton.trackTintList = defaultTrackTint
            }

            binding.name.setText(service.name)
            binding.description.setText(service.description)
            // A null status shows the switch unchecked.
            binding.switchButton.isChecked = service.status ?: false
            // With a non-blank unit, the text is built from two styled parts. The first is the
            // price with addSpace applied, in 16sp roboto_medium text_color. The second is the
            // unit, in 16sp roboto gray_new. Otherwise only the price is shown.
            binding.unitPriceTextView.text =
                if (!service.unit.isNullOrBlank()) {
                        textBuilder.build(
                                TextParams(
                                        text = service.price.toString().addSpace(),
                                        fontFamily = R.font.roboto_medium,
                                        color = R.color.text_color,
                                        fontSize = 16
                                ),
                                TextParams(
                                        text = service.unit.toString(),
                                        fontFamily = R.font.roboto,
                                        color = R.color.gray_new,
                                        fontSize = 16
                                )
                        )
                } else {
                        service.price
                    }

        }
    }

    /**
     * Replaces all rows with newList; the property setter redraws them.
     */
    fun updateList(newList: List<ServiceV2>) {
        _list = newList
        notifyDataSetChanged()
    }
    /**
     * The callbacks stay private and can be read or replaced only through these accessors.
     */
    fun getOnItemClick(): ((ServiceV2) -> Unit)? = onItemClick
    fun getOnSwitchClick(): ((Int, ServiceV2) -> Unit)? = onSwitchClick

    fun setOnItemClick(value: ((ServiceV2) -> Unit)?) {
        onItemClick = value
    }
    fun setOnSwitchClick(value: ((Int, ServiceV2) -> Unit)?) {
        onSwitchClick = value
    }

}
