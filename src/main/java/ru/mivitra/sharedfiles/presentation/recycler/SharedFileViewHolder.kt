/*
 * Binds one shared file to a list row: an image loads its own URL, while a video loads its
 * thumbnail and shows a play icon. Clicks go to a position-based callback, which the adapter maps
 * back to a file.
 */
package ru.mivitra.sharedfiles.presentation.recycler

import android.view.View
import androidx.core.net.toUri
import ru.mivitra.contactprofile.databinding.ItemSharedfilesBinding
import ru.mivitra.torronor.shared.android.view.adapter.BaseViewHolder
import ru.mivitra.shared.android.utils.loadImage
import ru.mivitra.sharedfiles.domain.model.SharedFile

internal class SharedFileViewHolder(
    private val binding: ItemSharedfilesBinding,
    onClick: (position: Int) -> Unit,
) : BaseViewHolder(binding.root) {
    
    init {
        // The callback takes a position, not a file, so rebinding a recycled row needs no new
        // listener.
        binding.root.setSafeOnClickListener(onClick)
    }
    
    fun bind(file: SharedFile) {
        when (file) {
            is SharedFile.Image -> binding
                .sharedfilesItemImage
                .loadImage(file.imageUrl.toUri())
            is SharedFile.Video -> binding
                .sharedfilesItemImage
                .loadImage(file.thumbnailUrl.toUri())
        }
        
        // The play icon is shown only for videos
        binding.sharedfilesItemPlayicon.visibility = when (file) {
            is SharedFile.Video -> View.VISIBLE
            else -> View.GONE
        }
    }
}
