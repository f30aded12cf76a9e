/*
 * Shows a list of family roles and marks one of them as the current role with a check image.
 * Tapping a row makes that role current and reports it through onClick. Changing either items or
 * currentRole redraws every row, so only one check mark shows at a time.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.add_member.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemMegaFamilyMemberRoleBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.response.main.FamilyRole

class MegaFamilyMemberRoleAdapter : RecyclerView.Adapter<MegaFamilyMemberRoleAdapter.ViewHolder>() {

    var items: List<FamilyRole> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Each row compares its role with this value using ==, and null leaves every row unchecked.
     */
    var currentRole: FamilyRole? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var onClick: ((role: FamilyRole) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.rv_item_mega_family_member_role, parent, false)
        )
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Declared inner so that bind can read and assign the adapter's currentRole and onClick.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = RvItemMegaFamilyMemberRoleBinding.bind(itemView)

        fun bind(role: FamilyRole) {
            // The visibility is set both ways because a recycled holder keeps whatever state its
            // last role left behind.
            binding.memberCheckedImage.visibility = if (role == currentRole) View.VISIBLE else View.GONE

            binding.root.setOnClickListener {
                // Assigning here runs the setter, which redraws every row and clears the previous
                // check, before the callback runs.
                currentRole = role
                onClick?.invoke(role)
            }

            binding.memberNameText.text = role.name
            // The role icon is a path relative to the API host
            Glide.with(itemView).asBitmap().load("https://api.provider.example/" + role.icon).into(binding.memberImage)
        }
    }
}
