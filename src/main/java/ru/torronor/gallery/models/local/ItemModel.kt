/*
 * Parcelable gallery entry with a mutable isSelected that derives the video button's visibility
 * from isVideo: VISIBLE for videos, otherwise GONE.
 */
package ru.torronor.gallery.models.local

import android.net.Uri
import android.os.Parcelable
import android.view.View

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ItemModel(
    val mediaId: Long,
    val externalContentUri: Uri,
    val mediaUri: Uri,
    val isVideo: Boolean,
    var isSelected: Boolean
) : Parcelable {
    val visibilityVideoButton: Int get() = if (isVideo) View.VISIBLE else View.GONE
}
