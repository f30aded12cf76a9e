/*
 * Shows recipe photos as tiles whose height is half the screen width minus 20 dp, with an extra
 * add-photo tile when there is room. setItems stores the list and may append a Unit marker.
 * getItemViewType maps each Uri to type 1 and any other element to type 2, and onCreateViewHolder
 * picks the holder class by that type. Holders wire taps to the nullable callbacks, which do
 * nothing until a caller assigns them, and Glide loads each photo.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.send_recipe.adapter

import android.annotation.SuppressLint
import android.content.res.Resources
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.utils.dpToPx
import ru.torronor.torronor.megafon.databinding.RvItemSalomatRecipePhotoBinding

class SalomatRecipesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val metrics = Resources.getSystem().displayMetrics
    /**
     * Uses system display metrics, not the view's context, so the size follows the physical screen
     * rather than the window.
     */
    private val itemSize = metrics.widthPixels / 2 - metrics.dpToPx(20)

    /**
     * Holds Uri photos, possibly followed by one Unit marker that stands for the add tile.
     */
    private var items : List<Any> = emptyList()

    var onPhotoDismissClick: ((Uri) -> Unit)? = null
    var onPhotoClick: ((Uri, Int) -> Unit)? = null
    var onAddPhotoClick: (() -> Unit)? = null



    /**
     * Returns the list as displayed, so callers may get the trailing Unit marker along with the
     * photos.
     */
    fun getItems(): List<Any> = items

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(value: List<Any>) {
        items = mutableListOf<Any>().apply {
            // With fewer than two photos a Unit marker is appended: [] gives [Unit] and [a] gives
            // [a, Unit], while [a, b] stays unchanged and shows no add tile.
            if (value.size < 2) {
                addAll(value)
                add(Unit)
            } else addAll(value)
        }
        // Refreshes everything, since the whole list is replaced.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 1) {
            PhotoViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.rv_item_salomat_recipe_photo, parent, false) )
        } else AddPhotoViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.rv_item_salomat_add_recipe_photo, parent, false) )

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PhotoViewHolder -> {
                (items[position] as? Uri)?.let {
                    holder.bind(it)
                }
            }
            is AddPhotoViewHolder -> {
               holder.bind()
            }
        }
    }

    /**
     * The Unit marker, like any non-Uri element, gets type 2 and therefore the add-photo holder.
     */
    override fun getItemViewType(position: Int): Int =
        if (items[position] is Uri) 1 else 2

    inner class PhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemSalomatRecipePhotoBinding.bind(itemView)

        init {
            itemView.apply {
                // Only the height is forced; the width comes from the inflated layout.
                layoutParams.height = itemSize
            }

            binding.image.transitionName = "recipe_photo_$absoluteAdapterPosition"
        }

        fun bind(uri: Uri) {
            // Listeners are set again on each bind, so a recycled holder reports the Uri it
            // currently shows.
            binding.dismiss.setOnClickListener {
                onPhotoDismissClick?.let { it(uri) }
            }
            binding.root.setOnClickListener {
                // The position is read when the click happens, so it matches the holder's current
                // place in the adapter.
                onPhotoClick?.invoke(uri, absoluteAdapterPosition)
            }
            Glide
                .with(itemView.context)
                .asBitmap()
                .load(uri)
                .centerCrop()
                .into(binding.image)
        }
    }

    inner class AddPhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.apply {
                layoutParams.height = itemSize
                // Wired once in init, because the add tile carries no per-item data.
                setOnClickListener {
                    onAddPhotoClick?.invoke()
                }
            }
        }

        fun bind() {

        }
    }

}
