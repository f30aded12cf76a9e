/*
 * Builds the gallery's album list from MediaStore by running one query per media kind, described
 * by an AlbumsSpecification. It maps the first row of each bucket into an AlbumModel, adding a
 * file count from a second query per bucket. getMediaAlbums zips the image and video lists, images
 * first, and then folds entries that share a bucket id into one. The specifications supply every
 * URI, column, selection and sort order, and the repository keeps no state beyond its Context.
 */
package ru.torronor.gallery.data.media.album

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor

import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import ru.torronor.gallery.data.media.album.specification.AlbumsSpecification
import ru.torronor.gallery.data.media.album.specification.ImageAlbumsSpecification
import ru.torronor.gallery.data.media.album.specification.VideoAlbumsSpecification
import ru.torronor.gallery.mapper.MediaMapper
import ru.torronor.gallery.models.local.AlbumModel
import ru.torronor.gallery.utils.getStringValue

import timber.log.Timber

class AlbumRepositoryImpl(
    private val context: Context
) : AlbumRepository {

    /**
     * Both queries run in parallel on io, and an error in either fails the whole Single; images
     * come first, so a merged album keeps its image entry's name and other fields.
     */
    override fun getMediaAlbums(): Single<List<AlbumModel>> {
        return Single.zip(
            getImageAlbums(),
            getVideoAlbums(),
            BiFunction<List<AlbumModel>, List<AlbumModel>, List<AlbumModel>> { images, videos -> images + videos }
        ).map(::handleDuplicates).subscribeOn(Schedulers.io())
    }

    override fun getImageAlbums(): Single<List<AlbumModel>> {
        // Logs when the Single is built, not when it is subscribed.
        Timber.tag("PP/GALLERY").d("getImageAlbums")
        return Single.fromCallable {
            fetchAlbums(ImageAlbumsSpecification())
        }.subscribeOn(Schedulers.io())
    }

    override fun getVideoAlbums(): Single<List<AlbumModel>> {
        Timber.tag("PP/GALLERY").d("getVideoAlbums")
        return Single.fromCallable {
            fetchAlbums(VideoAlbumsSpecification())
        }.subscribeOn(Schedulers.io())
    }

    // FETCH ALBUM METHODES

    private fun fetchAlbums(albumsSpecification: AlbumsSpecification): List<AlbumModel> {
        // ContentResolver.query may return null, which leaves the map empty and yields an empty
        // list.
        val cursor = contentResolver.query(
            albumsSpecification.uri,
            albumsSpecification.projection,
            albumsSpecification.selection,
            albumsSpecification.selectionArgs,
            albumsSpecification.sortOrder
        )

        // Keyed by bucket id so each album is mapped once; rows follow the specification's sort
        // order, so the kept row is the first one seen for its bucket.
        val tempAlbums = mutableMapOf<String, AlbumModel>()

        cursor?.use {
            while (it.moveToNext()) {
                val bucketId = fetchAlbumIdFrom(it, albumsSpecification)
                if (!tempAlbums.contains(bucketId)) {
                    // This adds one query per new bucket; if the mapper returns null the bucket is
                    // not stored, so a later row of that bucket repeats the count and the mapping.
                    val countFilesOfAlbum = fetchCountFilesOfAlbum(bucketId, albumsSpecification)
                    val setAlbum = MediaMapper.toAlbum(it, albumsSpecification, countFilesOfAlbum)
                    setAlbum?.let { album -> tempAlbums[bucketId] = album }
                }
            }
        }

        return tempAlbums.values.toList()
    }

    private fun fetchAlbumIdFrom(cursor: Cursor, albumsSpecification: AlbumsSpecification): String {
        // DEFAULT_ALBUM_ID_VALUE is passed as getStringValue's fallback value.
        return cursor.getStringValue(albumsSpecification.mediaColumns.bucketId, DEFAULT_ALBUM_ID_VALUE)
    }

    private fun fetchCountFilesOfAlbum(
        bucketId: String,
        albumsSpecification: AlbumsSpecification
    ): Int {
        val cursor = contentResolver.query(
            albumsSpecification.uri,
            albumsSpecification.projectionOfCountFileRequest,
            albumsSpecification.selectionOfCountFileRequest(bucketId),
            null,
            null
        )

        // The count is the number of rows matching the per-bucket selection, which is separate
        // from the main selection; returning inside use still closes the cursor.
        cursor?.use { return it.count }

        return 0
    }

    // DUPLICATES ALBUM HANDLER

    // Albums sharing a bucket id (e.g. an image and a video album of the same folder)
    // are merged into one entry with the summed file count.
    private fun handleDuplicates(items: List<AlbumModel>): List<AlbumModel> {
        // Example: an image album for bucket 42 with countFiles "4" and a video album for bucket
        // 42 with "2" give filtered [image42] and duplicates [video42], so the result holds one
        // image42 entry with "6".
        return filterDuplicates(items).let { filteredItems ->
            val duplicatedItems = findDuplicates(allItems = items, filteredItems = filteredItems)
            replaceDuplicates(filteredItems, duplicatedItems)
        }
    }

    private fun findDuplicates(
        allItems: List<AlbumModel>,
        filteredItems: List<AlbumModel>
    ): List<AlbumModel> {
        // List minus drops every element equal to any kept item, leaving the later entries whose
        // bucket id was already seen.
        return allItems - filteredItems
    }

    private fun filterDuplicates(items: List<AlbumModel>): List<AlbumModel> {
        val seenIds = HashSet<String>()
        val result = ArrayList<AlbumModel>()
        // HashSet.add returns false for an id already present, so only the first entry per bucket
        // id is kept, in input order.
        for (item in items) if (seenIds.add(item.bucketId)) result.add(item)

        return result
    }

    private fun replaceDuplicates(
        filteredItems: List<AlbumModel>,
        duplicatedItems: List<AlbumModel>
    ): List<AlbumModel> {
        val items = filteredItems.toMutableList()

        duplicatedItems.forEach { duplicate ->
            val position = getPositionDuplicate(filteredItems, duplicate)
            items[position] = convertToElementWithCorrectValues(filteredItems, duplicate, position)
        }

        return items
    }

    private fun getPositionDuplicate(items: List<AlbumModel>, duplicate: AlbumModel): Int {
        items.forEachIndexed { index, item ->
            if (item.bucketId == duplicate.bucketId) return index
        }

        return -1
    }

    private fun convertToElementWithCorrectValues(
        filteredItems: List<AlbumModel>,
        duplicate: AlbumModel,
        position: Int
    ): AlbumModel {
        val elementAtCorrectPosition = filteredItems[position]
        // countFiles is held as a String, so both values are parsed with toInt, which throws on
        // non-numeric text, and the sum is stored back as text.
        val countOfFilesWithoutDuplicates =
            elementAtCorrectPosition.countFiles.toInt() + duplicate.countFiles.toInt()

        return elementAtCorrectPosition.copy(countFiles = countOfFilesWithoutDuplicates.toString())
    }

    private val contentResolver: ContentResolver
        get() = context.contentResolver

    companion object {
        const val DEFAULT_ALBUM_ID_VALUE = "0"
    }
}
