/*
 * Parcelable album summary that MediaMapper.toAlbum builds; countFiles holds the file count as
 * text, not a number.
 */
package ru.torronor.gallery.models.local

import android.net.Uri
import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class AlbumModel(
    val bucketId: String,
    val name: String,
    val countFiles: String,
    val taken: String,
    val mediaType: Int,
    val mediaUri: Uri,
    val externalContentUri: Uri,
    val mediaId: Long
) : Parcelable
