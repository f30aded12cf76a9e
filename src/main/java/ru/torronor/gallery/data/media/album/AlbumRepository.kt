package ru.torronor.gallery.data.media.album

import io.reactivex.Single
import ru.torronor.gallery.models.local.AlbumModel

/**
 * The device's media folders (MediaStore buckets) as albums.
 */
interface AlbumRepository {
    fun getMediaAlbums(): Single<List<AlbumModel>>

    fun getImageAlbums(): Single<List<AlbumModel>>

    fun getVideoAlbums(): Single<List<AlbumModel>>
}
