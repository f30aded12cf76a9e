/*
 * Lists constructor tariffs with a name, a description and an optional image, and reports taps
 * through onItemClick. Each assignment of `list` rebinds every row. A holder finds the tapped
 * tariff by its position in the adapter's current list only when the click happens.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.tariff

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemTariffConstructorBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.TariffConstructor

class ConstructorTariffListAdapter :RecyclerView.Adapter<ConstructorTariffListAdapter.ConstructorTariffViewHolder>(){
    /**
     * Only a new assignment triggers notifyDataSetChanged, and changing the list in place leaves
     * the shown rows stale.
     */
    var list: List<TariffConstructor> = listOf()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var onItemClick: ((TariffConstructor) -> Unit)? = null

    inner class ConstructorTariffViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemTariffConstructorBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                // getOrNull returns null for NO_POSITION (-1) or for an index past the current
                // list, so such a tap is ignored instead of throwing.
                list.getOrNull(bindingAdapterPosition)?.let { onItemClick?.invoke(it) }
            }
        }

        fun bind(tariff: TariffConstructor){
            binding.name.text = tariff.name
            binding.description.text = tariff.description
            // Visibility is written on every bind so that a recycled row which showed an image
            // doesn't keep it for a tariff without one. A null or empty path hides the image.
            if (tariff.image != null){
                if (tariff.image!!.isNotEmpty()) {
                    binding.imageCard.visibility = View.VISIBLE
                    Glide.with(itemView)
                        .load("https://api.tariffs.example/" + tariff.image)
                        .into(binding.imageCard)
                }else
                    binding.imageCard.visibility = View.GONE
            } else
                binding.imageCard.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConstructorTariffViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_tariff_constructor, parent, false)
        return ConstructorTariffViewHolder(view)
    }

    override fun onBindViewHolder(holder: ConstructorTariffViewHolder, position: Int) = holder.bind(list[position])

    override fun getItemCount() = list.size
}
