/*
 * Shows a fixed list of service entries in a RecyclerView, each row being only an image loaded by
 * Glide, and reports taps through the OnItemClickListener passed in. The adapter keeps the list it
 * was given and binds rows by position. The view holder picks the light or dark background image
 * from the current theme at bind time.
 */
package ru.torronor.torronor.megafon.service.main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemWalletServiceBinding
import ru.torronor.torronor.megafon.service.main.model.MainServiceServices
import ru.torronor.torronor.megafon.utills.isLightTheme

class AllServiceAdapter(
    private val list: ArrayList<MainServiceServices>,
    private val onItemClickListener: OnItemClickListener,
) :
    RecyclerView.Adapter<AllServiceAdapter.AllServiceViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllServiceViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_wallet_service, parent, false)
        return AllServiceViewHolder(view)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: AllServiceViewHolder, position: Int) {
        holder.bind(list[position])
        // The listener is set again on every bind, so a recycled row always reports the item it
        // was last bound to.
        holder.itemView.setOnClickListener {
            onItemClickListener.onItemClick(list[position])
        }
    }

    inner class AllServiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemWalletServiceBinding.bind(itemView)
        fun bind(item: MainServiceServices) {
            binding.apply {
                // The theme is checked on each bind, so rows bound after a theme change load the
                // matching image. The progress drawable shows until the load finishes.
                Glide.with(itemView)
                    .load(if (itemView.context.isLightTheme()) item.background?.lightMode else item.background?.darkMode)
                    .placeholder(R.drawable.progress_bar)
                    .into(imageView)
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(item: MainServiceServices)
    }
}
