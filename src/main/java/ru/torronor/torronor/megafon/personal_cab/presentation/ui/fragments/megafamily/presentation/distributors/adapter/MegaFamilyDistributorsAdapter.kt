/*
 * Shows family members as rows in a list. Each row shows the member's child_id as the phone, a
 * status or role line, an avatar loaded with Glide or a default image, and a check image driven by
 * distribution_status. Assigning a new items list redraws every row. A tap on the check only
 * reports the row position through onRadioButtonClick. The caller must change the data and assign
 * items again before the check image updates.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.distributors.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemMegaFamilyDistributorBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.domain.model.MemberModel

class MegaFamilyDistributorsAdapter : RecyclerView.Adapter<MegaFamilyDistributorsAdapter.ViewHolder>() {
    /**
     * Assigning calls notifyDataSetChanged with no diffing, so even a single changed flag rebinds
     * all visible rows.
     */
    var items: List<MemberModel> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Gets the tapped row's position. While it is null, taps do nothing.
     */
    var onRadioButtonClick: ((position: Int) -> Unit)? = null

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = RvItemMegaFamilyDistributorBinding.bind(itemView)
        fun bind(member: MemberModel) {
            binding.phone.text = member.child_id

            // Status 2: invite sent, status 3: invite accepted
            binding.memberRoleText.text = when (member.status) {
                2 -> itemView.context.getString(R.string.invite_sended)
                3 -> itemView.context.getString(R.string.invite_accepted)
                else -> member.role ?: member.child_id
            }

            if (member.image != null) {
                Glide.with(itemView)
                    .asBitmap()
                    .load(
                        "https://api.example/${member.image}"
                    )
                    .into(binding.userImage)
            } else {
                // Clearing first stops a recycled row's pending load from a previous member from
                // replacing the default avatar later.
                Glide.with(itemView).clear(binding.userImage)
                binding.userImage.setImageResource(R.drawable.ic_user_default_avatar_in_list)
            }

            binding.radioButton.setOnClickListener {
                // The position is read when the tap happens, not when the row is bound, so it
                // stays correct after items shift.
                onRadioButtonClick?.invoke(absoluteAdapterPosition)
            }

            binding.radioButton.setImageResource(
                when (member.distribution_status) {
                    // Only true gives the checked image; every other value gives the unchecked
                    // one.
                    true -> R.drawable.icon_circle_check_true
                    else -> R.drawable.ic_check_false_black
                }
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.rv_item_mega_family_distributor,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
