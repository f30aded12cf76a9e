/*
 * Shows a fixed list of photo URIs, one per full-screen row, and loads each image with Glide.
 * onCreateViewHolder inflates the row layout, and onBindViewHolder passes the URI at that position
 * to the holder's bind. The item count always equals the list's size, and the adapter has no
 * method to replace that list.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.recipe_photo.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemSalomatRecipePhotoFullScreenBinding

class SalomatRecipePhotoAdapter(
    private val photoUris: List<Uri>,
) : RecyclerView.Adapter<SalomatRecipePhotoAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because the RecyclerView adds the row to itself later.
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_salomat_recipe_photo_full_screen, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int = photoUris.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(photoUris[position])
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The binding is created once for each holder, so a rebind only starts a new image load
         * into the same view.
         */
        private val binding = RvItemSalomatRecipePhotoFullScreenBinding.bind(itemView)

        fun bind(uri: Uri) {
            // A Glide request made with this view's context follows that context's lifecycle.
            Glide.with(itemView.context)
                .load(uri)
                .into(binding.imageFullScreen)
        }

    }

}
