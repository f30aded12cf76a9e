/*
 * Binds LocalContact items into list rows that show name, phone and a fixed placeholder image.
 * Each row shows either the imgLogoLife marker with row clicks enabled, or the btnPrig view with
 * no row click, depending on isLife. ListAdapter diffs submitted lists with the nested callback
 * and calls onBindViewHolder only for rows that are new or changed. Clicks reach the caller
 * through onItemClick, which is read when the click happens.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.adapters.contacts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemLifeUsersBinding
import ru.torronor.torronor.megafon.messenger.data.models.LocalContact

class LifeUsersListAdapter : ListAdapter<LocalContact, LifeUsersListAdapter.LifeUserViewHolder>(
        GetAllUsersItemDiffCallBack()
) {
        /**
         * Null means row clicks do nothing. Because it is read on each click, setting it after
         * rows are bound still takes effect.
         */
        var onItemClick: ((LocalContact) -> Unit)? = null

        inner class LifeUserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
                val binding = RvItemLifeUsersBinding.bind(itemView)

                fun bind(user: LocalContact) {

                        binding.userName.text = user.name
                        // Both branches set both views and the listener because holders are
                        // recycled. Without the else branch, a row reused from an isLife contact
                        // would keep its logo and stay clickable.
                        if (user.isLife)
                        {
                                binding.imgLogoLife.visibility = View.VISIBLE
                                binding.btnPrig.visibility = View.GONE
                                itemView.setOnClickListener {
                                        // The position is looked up at click time rather than
                                        // captured in bind, so a row moved by a later diff still
                                        // reports its current item. NO_POSITION means the holder
                                        // is being removed.
                                        val position = adapterPosition
                                        if (position != RecyclerView.NO_POSITION) {
                                                onItemClick?.let { it(getItem(position)) }
                                        }
                                }
                        }
                        else {
                                binding.imgLogoLife.visibility = View.GONE
                                binding.btnPrig.visibility = View.VISIBLE
                                itemView.setOnClickListener(null)
                        }

                        binding.userNumber.text = user.phone
                        // The same drawable is loaded for every contact, scaled to 100 by 100
                        // pixels.
                        Glide
                                .with(itemView)
                                .asBitmap()
                                .override(100, 100)
                                .load(R.drawable.contact_placeholder)
                                .into(binding.userImage)
                }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LifeUserViewHolder {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_life_users, parent, false)
                return LifeUserViewHolder(view)
        }

        override fun onBindViewHolder(holder: LifeUserViewHolder, position: Int) {
                val userItem = getItem(position)
                holder.bind(userItem)
        }

        class GetAllUsersItemDiffCallBack: DiffUtil.ItemCallback<LocalContact>() {
                override fun areItemsTheSame(oldItem: LocalContact, newItem: LocalContact): Boolean {
                        // Identity is the name alone, so two contacts with equal names are matched
                        // as one item when lists are diffed.
                        return oldItem.name == newItem.name
                }

                override fun areContentsTheSame(oldItem: LocalContact, newItem: LocalContact): Boolean {
                        // This uses LocalContact's equals. A false result rebinds the row through
                        // onBindViewHolder.
                        return oldItem == newItem
                }

        }
}
