/*
 * Shows family members in a list, one row per MemberModel, and passes row actions back to the
 * owner through four optional callbacks. The owner sets the callbacks and assigns items, and each
 * assignment redraws the whole list. While binding, a member's status picks the label and the
 * controls: 2 gives a cancel button, 3 gives a transfer button plus a long-press delete, and any
 * other value gives a right arrow and a row tap. Rows are reused, so each bind first clears the
 * arrow and root listeners, and the status branch then sets them again.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.common.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.utils.setTextColor
import ru.torronor.torronor.megafon.databinding.RvItemMegaFamilyMemberBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.domain.model.MemberModel

class MegaFamilyMemberAdapter : RecyclerView.Adapter<MegaFamilyMemberAdapter.ViewHolder>() {

    /**
     * Each callback may stay null; the safe-call invoke then makes the matching tap do nothing.
     */
    var onCancelClick:((memberModel: MemberModel)->Unit)? = null
    var onTransferClick:((memberModel: MemberModel)->Unit)? = null
    var onClick:((memberModel: MemberModel)->Unit)? = null
    var onDeleteClick:((memberModel: MemberModel)->Unit)? = null

    /**
     * Replacing the list rebinds every visible row, with no item diffing.
     */
    var items:List<MemberModel> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.rv_item_mega_family_member, parent, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val binding = RvItemMegaFamilyMemberBinding.bind(itemView)

        fun bind(member: MemberModel) {
            // A non-null image is a path joined to a fixed base address.
            if (member.image != null)
                Glide
                    .with(itemView)
                    .asBitmap()
                    .load("https://api.example/" + member.image)
                    .into(binding.userImage)
            else {
                // Clearing first cancels any pending load on this reused view, so an older image
                // cannot later replace the default avatar.
                Glide.with(itemView).clear(binding.userImage)
                binding.userImage.setImageResource(R.drawable.ic_user_default_avatar_in_list)
            }


            binding.phone.text = member.child_id

            // Statuses 2 and 3 show invite text. Other statuses show the role, or child_id when
            // role is null, so a member with no role shows the number twice.
            binding.memberStateOrRoleText.text = when(member.status) {
                2 -> itemView.context.getString(R.string.invite_sended)
                3 -> itemView.context.getString(R.string.invite_accepted)
                else -> member.role ?: member.child_id
            }

            // A recycled row may still hold the arrow and listeners of a previous member, and only
            // some branches set them again, so they are reset here.
            binding.actionArrowRightIcon.visibility = View.GONE
            binding.root.setOnClickListener(null)
            binding.root.setOnLongClickListener(null)
            when(member.status) {
                // когда есть кнопка и стрелка право не стоит
                2 -> {
                    binding.actionStatus.text = itemView.context.getString(R.string.cancel_keyword)
                    binding.actionStatus.setTextColor(itemView.context, R.color.n_secondary_red)
                    binding.actionStatus.visibility = View.VISIBLE
                    binding.actionStatus.setOnClickListener {
                        onCancelClick?.invoke(member)
                    }
                }
                // когда есть кнопка и стрелка право не стоит
                3 -> {
                    binding.actionStatus.text = itemView.context.getString(R.string.transfer2)
                    binding.actionStatus.setTextColor(itemView.context, R.color.n_basic_green)
                    binding.actionStatus.visibility = View.VISIBLE
                    binding.actionStatus.setOnClickListener {
                        onTransferClick?.invoke(member)
                    }
                    binding.root.setOnLongClickListener {
                        onDeleteClick?.invoke(member)
                        // Returning false reports the long press as not consumed.
                        return@setOnLongClickListener false
                    }
                }
                // когда нет кнопки и стрелка право стоит
                else -> {
                    binding.actionStatus.visibility = View.GONE
                    binding.actionArrowRightIcon.visibility = View.VISIBLE
                    binding.root.setOnClickListener {
                        onClick?.invoke(member)
                    }
                }
            }

        }
    }
}
