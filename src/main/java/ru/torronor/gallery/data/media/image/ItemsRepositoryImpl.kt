/*
 * Loads the media entries of one album from the platform media store as ItemModel lists. Each
 * public getter wraps fetchItems in a Single that runs on the IO scheduler. fetchItems queries
 * with the URI, columns, filter and order that a specification supplies, and maps each cursor row
 * through MediaMapper. getMediaItems runs the image and video queries and joins their results.
 */
package ru.torronor.gallery.data.media.image

import android.content.ContentResolver
import android.content.Context
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import ru.torronor.gallery.data.media.image.specification.ImageItemsSpecification
import ru.torronor.gallery.data.media.image.specification.ItemsSpecification
import ru.torronor.gallery.data.media.image.specification.VideoItemsSpecification
import ru.torronor.gallery.mapper.MediaMapper
import ru.torronor.gallery.models.local.ItemModel

internal class ItemsRepositoryImpl(
    private val context: Context
) : ItemsRepository {
    override fun getMediaItems(albumId: String): Single<List<ItemModel>> {
        // Waits for both lists and puts images before videos. The joined list is not re-sorted, so
        // date order holds only within each part, and if either query fails the whole Single
        // fails.
        return Single.zip(
            getImageItems(albumId),
            getVideoItems(albumId),
            BiFunction { images: List<ItemModel>, videos: List<ItemModel> ->
                images + videos
            }
        ).subscribeOn(Schedulers.io())
    }

    override fun getImageItems(albumId: String): Single<List<ItemModel>> {
        return Single.fromCallable { fetchItems(albumId, ImageItemsSpecification()) }
            .subscribeOn(Schedulers.io())
    }

    override fun getVideoItems(albumId: String): Single<List<ItemModel>> {
        return Single.fromCallable { fetchItems(albumId, VideoItemsSpecification()) }
            .subscribeOn(Schedulers.io())
    }

    private fun fetchItems(
        albumId: String,
        specification: ItemsSpecification
    ): List<ItemModel> {
        // A null cursor yields an empty list, and use closes the cursor even if mapping throws.
        return contentResolver.query(
            specification.getUri(),
            specification.getProjection(),
            specification.getSelection(),
            specification.getSelectionArgs(albumId),
            specification.getSortOrder(),
        )?.use { cursor ->
            val resultItems = mutableListOf<ItemModel>()
            while (cursor.moveToNext()) {
                // Rows the mapper turns into null are skipped.
                MediaMapper.toItem(cursor, specification)?.let { model ->
                    resultItems.add(model)
                }
            }
            resultItems
        } ?: listOf()
    }

    /**
     * Read from the context on each access.
     */
    private val contentResolver: ContentResolver
        get() = context.contentResolver
}
