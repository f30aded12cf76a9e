/*
 * Lists recipe requests as cards: each row shows a coloured status, one or two images loaded
 * through Glide, the creation time, a comment and a title built from the id. Assigning items
 * replaces the whole list and rebinds every row, and the owner receives taps through the optional
 * onClick callback with the tapped model.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.history.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemSalomatRecipeBinding
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.recipe.SalomatRecipeResponseModel
import ru.torronor.torronor.megafon.utills.getColorByHex

class SalomatRecipesAdapter : RecyclerView.Adapter<SalomatRecipesAdapter.ViewHolder>() {

    var onClick: ((model: SalomatRecipeResponseModel) -> Unit)? = null

    var items: List<SalomatRecipeResponseModel> = listOf()
        set(value) {
            field = value
            // Redraws all rows without diffing, so even a change to one item rebinds the whole
            // list.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_salomat_recipe, parent, false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemSalomatRecipeBinding.bind(itemView)
        fun bind(model: SalomatRecipeResponseModel) {
            // Set on every bind so that a recycled row reports the model it now shows, not an
            // earlier one.
            binding.root.setOnClickListener {
                onClick?.invoke(model)
            }
            binding.statusContainer.setCardBackgroundColor(getColorByHex(model.background_color))
            // Color.parseColor throws IllegalArgumentException if text_color is not a colour
            // string it can parse.
            binding.statusText.setTextColor(Color.parseColor(model.text_color))
            binding.statusText.text = model.status
            Glide.with(itemView)
                .asBitmap()
                .centerCrop()
                .load(model.images[0])
                .into(binding.firstRecipe)
            // Only the second image is used after the first. Visibility is set in both branches
            // because a recycled row may still hold the state of a previous item.
            model.images.getOrNull(1)?.let { secondImage ->
                binding.secondRecipeContainer.isVisible = true
                Glide.with(itemView)
                    .asBitmap()
                    .centerCrop()
                    .load(secondImage)
                    .into(binding.secondRecipe)
            } ?: kotlin.run {
                binding.secondRecipeContainer.isVisible = false
            }
            binding.loadTime.text = model.created_at
            binding.comment.text = model.comment
            // Example: id 42 yields the request_keyword string followed by " A-42".
            binding.title.text = itemView.context.getString(R.string.request_keyword) + " A-${model.id}"
        }
    }
}
