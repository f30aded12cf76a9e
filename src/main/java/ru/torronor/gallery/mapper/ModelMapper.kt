package ru.torronor.gallery.mapper

import ru.torronor.gallery.models.local.ItemModel
import ru.torronor.gallery.models.remote.MediaDTO

/**
 * The chosen items as the files handed to the gallery's host.
 */
object ModelMapper {
    fun toMediaObjects(items: List<ItemModel>): List<MediaDTO> = items.map {
        MediaDTO(id = it.mediaId.toString(), imageUri = it.mediaUri, isVideo = it.isVideo, isSelected = it.isSelected)
    }
}
