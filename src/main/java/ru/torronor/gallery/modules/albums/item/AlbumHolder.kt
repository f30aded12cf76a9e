/*
 * Binds one album row: the name and file count go into text views, a thumbnail into the background
 * image, and a click reports the album to the adapter's listener.
 */
package ru.torronor.gallery.modules.albums.item

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.standalone.StandAloneContext

import ru.mivitra.torronor.shared.android.view.adapter.BaseViewHolder
import ru.mivitra.shared.android.utils.setOnClick
import ru.torronor.gallery.databinding.MgItemAlbumBinding
import ru.torronor.gallery.interactors.thumbnails.ThumbnailProvider
import ru.torronor.gallery.models.local.AlbumModel
import ru.torronor.gallery.utils.loadImage

class AlbumHolder(
    private val binding: MgItemAlbumBinding
) : BaseViewHolder(
    binding.root
), ThumbnailProvider by StandAloneContext.getKoin().koinContext.instanceRegistry.resolve<ThumbnailProvider>(
    InstanceRequest("", ThumbnailProvider::class, null, emptyParameterDefinition())
) {

    fun bindView(model: AlbumModel, listener: AlbumsAdapter.Listener) {
        binding.nameTextView.text = model.name
        binding.countTextView.text = model.countFiles
        // No image is loaded when the provider returns null.
        provideBitmap(model.externalContentUri, model.mediaId)?.let {
            binding.backgroundImageView.loadImage(it)
        }
        binding.root.setOnClick { listener.onItemClick(model) }
    }

}
