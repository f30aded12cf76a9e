package ru.torronor.torronor.megafon.messenger.data.models

import androidx.annotation.DrawableRes

/**
 * One row of the permission dialog (PermissionAdapter): the permission's title, why it is needed
 * and its picture.
 */
data class Permission(
    val title: String,
    val description: String,
    @DrawableRes val imageResId: Int
)
