/*
 * Shows Device records as rv_item_device rows in a RecyclerView. Assigning list replaces the data
 * and rebinds every row. DeviceViewHolder.bind styles each row from its position and its device
 * type string, and taps reach onItemClick through the same list.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.devices

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemDeviceBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.devices.Device

class DevicesListAdapter() : RecyclerView.Adapter<DevicesListAdapter.DeviceViewHolder>() {

    inner class DeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = RvItemDeviceBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                if (onItemClick != null) {
                    // The position is read at click time rather than captured in bind. getOrNull
                    // returns null for NO_POSITION (-1) or for an index past a newly shorter list,
                    // and then no callback runs.
                    list.getOrNull(absoluteAdapterPosition)?.let { onItemClick!!(it) }
                }
            }
        }

        fun bind(device: Device): Unit = with(binding) {

            // Only the first row gets the rounded-top shape. Other rows get a plain color, set
            // explicitly because a recycled holder may still carry the shape.
            if (absoluteAdapterPosition == 0) {
                binding.root.setBackgroundResource(R.drawable.shape_rounded_top_coreners)
            } else {
                binding.root.setBackgroundColor(root.context.resources.getColor(R.color.cardview_background_new))
            }
            deviceName.text = device.deviceName
            date.text = device.lastUsedDate
            // Cleared first so Facebook and Telegram Bot rows, which set no OS text, don't show
            // text left from a recycled Android or IOS row.
            osVersion.text = ""
            // Matching is exact and case-sensitive. "Android" with osVersion "12" shows
            // "Android-12", while a string such as "ios" matches no branch.
            when (device.deviceType) {
                "Android" -> {
                    iconContainer.setBackgroundResource(R.drawable.shape_device_android_new)
                    iconImage.visibility = View.GONE
                    osVersion.text = "Android-${device.osVersion}"
                }
                "IOS" -> {
                    iconContainer.setBackgroundResource(R.drawable.shape_device_ios_new)
                    iconImage.visibility = View.GONE
                    osVersion.text = "IOS-${device.osVersion}"
                }
                "Facebook" -> {
                    iconContainer.setBackgroundResource(R.drawable.shape_device_facebook_new)
                    iconImage.visibility = View.GONE
                }
                "Telegram Bot" -> {
                    iconContainer.setBackgroundResource(R.drawable.shape_device_telegram_new)
                    iconImage.visibility = View.GONE
                }
            }
        }
    }

    var onItemClick: ((Device) -> Unit)? = null

    var list: List<Device> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_device, parent, false)
        return DeviceViewHolder(view)
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) = holder.bind(list[position])

    override fun getItemCount(): Int = list.size
}
