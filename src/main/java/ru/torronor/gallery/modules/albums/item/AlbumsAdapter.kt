/*
 * Binds AlbumModel entries to AlbumHolder cells inflated by AlbumItemInflater, and gives each
 * holder the listener so that taps reach it.
 */
package ru.torronor.gallery.modules.albums.item

import ru.mivitra.torronor.shared.android.view.adapter.BaseAdapter
import ru.torronor.gallery.databinding.MgItemAlbumBinding
import ru.torronor.gallery.models.local.AlbumModel

/**
 * The albums grid; a tap on an album goes to the listener.
 */
class AlbumsAdapter(
    private val listener: Listener
) : BaseAdapter<AlbumHolder, MgItemAlbumBinding>(AlbumItemInflater) {

    interface Listener {
        fun onItemClick(album: AlbumModel)
    }

    private var dataSet: List<AlbumModel> = emptyList()

    fun setItems(albums: List<AlbumModel>) {
        // Only swaps the list. The grid shows the new albums only after the adapter is notified of
        // the change.
        dataSet = albums
    }

    override fun provideViewHolder(binding: MgItemAlbumBinding, viewType: Int): AlbumHolder = AlbumHolder(binding)

    override fun onBindViewHolder(holder: AlbumHolder, position: Int) {
        holder.bindView(dataSet[position], listener)
    }

    override fun getItemCount(): Int = dataSet.size
}
