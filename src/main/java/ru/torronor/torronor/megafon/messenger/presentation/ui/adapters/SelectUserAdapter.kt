/*
 * Shows LocalContact items as rows that can be checked for a new group. Tapping a row calls
 * onItemClick, flips the check icon, and copies the new state into the item's isSelected flag and
 * into checkedUser as a messengerId string. bind draws the check icon from isSelected, so recycled
 * rows show the right state. Diffing matches rows by name and then by equality.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.util.ArrayList
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemCreateGroupBinding
import ru.torronor.torronor.megafon.messenger.data.models.LocalContact

class SelectUserAdapter :
    ListAdapter<LocalContact, SelectUserAdapter.ViewHolder>(ItemDiffCallBack()
    ) {
    var onItemClick: ((LocalContact) -> Unit)? = null
    /**
     * Holds messengerId strings in the order they were checked, and remove drops only the first
     * match. Example: checking ids 5 then 9 gives ["5", "9"], and unchecking 5 leaves ["9"].
     */
    var checkedUser = ArrayList<String>()

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = RvItemCreateGroupBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                // The position is NO_POSITION while the row is being removed or the list is still
                // updating, so getItem would have no valid index.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClick?.invoke(getItem(bindingAdapterPosition))
                // The new state is taken from the icon's current visibility, and the model is
                // updated from that result below.
                binding.imgCheckTrue.visibility = if (binding.imgCheckTrue.visibility == View.VISIBLE){
                    View.GONE
                }else{
                    View.VISIBLE
                }
                if (binding.imgCheckTrue.visibility == View.VISIBLE){
                    // The item held by the list is changed in place, so a later bind of this
                    // position shows the check again.
                    getItem(bindingAdapterPosition).isSelected = true
                    checkedUser.add(getItem(bindingAdapterPosition).messengerId.toString())
                }else{
                    getItem(bindingAdapterPosition).isSelected = false
                    checkedUser.remove(getItem(bindingAdapterPosition).messengerId.toString())
                }
            }
        }

        fun bind(user: LocalContact) {
            with(binding) {
                userName.text = user.name
                imgLogoLife.visibility = if (user.isLife) View.VISIBLE else View.GONE
                userNumber.text = user.phone
                // A reused holder may still show the previous row's icon, so the icon is always
                // reset from the model.
                imgCheckTrue.visibility = if (user.isSelected) View.VISIBLE else View.GONE
                Glide
                    .with(itemView)
                    .asBitmap()
                    .override(100, 100)
                    .load(R.drawable.contact_placeholder)
                    .into(userImage)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.rv_item_create_group, parent, false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class ItemDiffCallBack : DiffUtil.ItemCallback<LocalContact>() {
        override fun areItemsTheSame(oldItem: LocalContact, newItem: LocalContact): Boolean {
            // Two contacts with the same name are matched as the same row.
            return oldItem.name == newItem.name
        }

        override fun areContentsTheSame(oldItem: LocalContact, newItem: LocalContact): Boolean {
            // Uses LocalContact.equals for content comparison.
            return oldItem == newItem
        }
    }
}
