package ru.torronor.gallery.data.media.image

import io.reactivex.Single
import ru.torronor.gallery.models.local.ItemModel

/**
 * The files of one album (MediaStore bucket id).
 */
interface ItemsRepository {
    fun getMediaItems(albumId: String): Single<List<ItemModel>>

    fun getImageItems(albumId: String): Single<List<ItemModel>>

    fun getVideoItems(albumId: String): Single<List<ItemModel>>
}
