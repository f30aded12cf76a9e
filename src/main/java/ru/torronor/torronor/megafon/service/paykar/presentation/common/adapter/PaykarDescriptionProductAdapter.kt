/*
 * Shows a fixed list of DescriptionField entries in a RecyclerView, one row each with its title
 * and text. onCreateViewHolder inflates the row layout and onBindViewHolder fills a recycled
 * holder by position. The list is given at construction, and the adapter offers no way to replace
 * it.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.common.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemDescriptionProductPaykarBinding
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.product.DescriptionField

class PaykarDescriptionProductAdapter(private val descriptions: List<DescriptionField>) :
    RecyclerView.Adapter<PaykarDescriptionProductAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Looked up once per inflated row, so each rebind of a recycled holder reuses the same
         * view references.
         */
        private val binding = RvItemDescriptionProductPaykarBinding.bind(itemView)

        fun bind(model: DescriptionField) {
            binding.title.setText(model.title)
            binding.description.setText(model.text)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.rv_item_description_product_paykar, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(descriptions[position])
    }

    override fun getItemCount() = descriptions.size
}
