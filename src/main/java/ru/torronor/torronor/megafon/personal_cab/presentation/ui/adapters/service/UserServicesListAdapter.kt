/*
 * Shows the user's connected services as a list of rows, each with a name, a description, a price
 * and a switch that starts every bind in the on position. The list diff matches rows by packId and
 * compares their contents with equality. A service whose connected value is 2 gets a waiting label
 * and a gold switch track; all others get the track tint the layout had. Turning a switch off is
 * the only event reported, through onSwitchClicked, with the row's service and position.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.service

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemUserServiceBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.service.Service
import ru.torronor.torronor.megafon.utills.TextBuilder
import ru.torronor.torronor.megafon.utills.TextParams
import ru.torronor.torronor.megafon.utills.addSpace

/**
 * Rows come from the list given to submitList; UserServiceItemDiffCallback decides which rows
 * move, change or stay.
 */
class UserServicesListAdapter : ListAdapter<Service, UserServicesListAdapter.UserServiceViewHolder>(
    UserServiceItemDiffCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserServiceViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_user_service, parent, false)
        return UserServiceViewHolder(view)
    }

    override fun onBindViewHolder(holderService: UserServiceViewHolder, position: Int) {
        val service = getItem(position)
        holderService.bind(service)
    }

    /**
     * Inner so the switch listener can read getItem and onSwitchClicked of this adapter.
     */
    inner class UserServiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemUserServiceBinding.bind(itemView)
        /**
         * Saved at construction so a recycled holder that showed the gold tint can return to the
         * layout's tint.
         */
        private val defaultTrackTint = binding.switchButton.trackTintList

        init {
            with(binding) {
                // Only unchecking counts. When bind sets isChecked to true on a switch that was
                // off, the listener fires with true and is ignored. NO_POSITION is skipped because
                // the row may be leaving the list.
                switchButton.setOnCheckedChangeListener { _, isChecked ->
                    if (!isChecked && adapterPosition != RecyclerView.NO_POSITION) {
                        onSwitchClicked?.let { lambda ->
                            val service = getItem(adapterPosition)
                            lambda(service, adapterPosition)
                        }
                    }
                }
            }
        }

        fun bind(service: Service) {
            // Lazy, so a TextBuilder is made only when the price needs a unit part.
            val textBuilder by lazy { TextBuilder(itemView.context) }
            val needHighlightStatusWaiting = service.connected == 2

            with(binding) {
                serviceName.text = service.name
                switchButton.isChecked = true
                serviceDescription.text = service.description
                statusWaiting.isVisible = needHighlightStatusWaiting

                // The else branch matters for reuse: without it a holder last bound to a waiting
                // service would keep the gold track.
                if (needHighlightStatusWaiting) {
                    switchButton.trackTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(itemView.context, R.color.gold_color)
                    )
                } else {
                    switchButton.trackTintList = defaultTrackTint
                }


                // With a non-blank unit, the text joins the price in medium weight and text color
                // with the unit in regular weight and gray, both at size 16. A null or blank unit
                // shows the price alone with no styling.
                untilPriceTextView.text = if (service.unit.isNullOrBlank().not()) {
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


    }

    class UserServiceItemDiffCallback: DiffUtil.ItemCallback<Service>() {
        override fun areItemsTheSame(oldItem: Service, newItem: Service): Boolean {
            // packId marks the same service across lists; data class equality (or reference
            // equality otherwise) then decides whether the row must be rebound.
            return oldItem.packId == newItem.packId
        }

        override fun areContentsTheSame(oldItem: Service, newItem: Service): Boolean {
            return oldItem == newItem
        }

    }

    /**
     * Set by the screen that owns the list; while null, turning a switch off does nothing.
     */
    var onSwitchClicked: ((Service, Int) -> Unit)? = null

}
