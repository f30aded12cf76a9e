/*
 * Inflates the album row binding. It has the same shape as the generated inflate, so it can be
 * passed wherever such an inflater function is expected.
 */
package ru.torronor.gallery.modules.albums.item

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.torronor.gallery.databinding.MgItemAlbumBinding

internal object AlbumItemInflater : (LayoutInflater, ViewGroup?, Boolean) -> MgItemAlbumBinding {

    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): MgItemAlbumBinding {
        return MgItemAlbumBinding.inflate(inflater, container, attachToRoot)
    }

}
