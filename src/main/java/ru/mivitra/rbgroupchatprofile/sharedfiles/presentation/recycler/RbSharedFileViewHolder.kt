/*
 * Shows one shared file as a tile: an image loads its own URL, a video loads its thumbnail URL and
 * also shows the play icon.
 */
package ru.mivitra.rbgroupchatprofile.sharedfiles.presentation.recycler

import android.net.Uri
import android.view.View
import ru.mivitra.torronor.shared.android.view.adapter.BaseViewHolder
import ru.mivitra.rbgroupchatprofile.sharedfiles.domain.model.RbSharedFile
import ru.mivitra.rolebasedgroupchat.databinding.ItemSharedfilesBinding
import ru.mivitra.shared.android.utils.loadImage

internal class RbSharedFileViewHolder(
    private val binding: ItemSharedfilesBinding,
    onClick: (position: Int) -> Unit,
) : BaseViewHolder(binding.root) {

    init {
        binding.root.setSafeOnClickListener(onClick)
    }

    fun bind(file: RbSharedFile) {
        when (file) {
            is RbSharedFile.Image -> binding.sharedfilesItemImage.loadImage(Uri.parse(file.imageUrl))
            is RbSharedFile.Video -> binding.sharedfilesItemImage.loadImage(Uri.parse((file.thumbnailUrl)))
        }
        // Set on every bind because holders are reused, so an image tile must hide a play icon
        // left over from an earlier video.
        binding.sharedfilesItemPlayicon.visibility =
            if (file is RbSharedFile.Video) View.VISIBLE else View.GONE
    }
}
