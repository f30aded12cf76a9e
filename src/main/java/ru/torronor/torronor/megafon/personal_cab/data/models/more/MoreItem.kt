/*
 * One list row: name resource, title flag, optional drawable icon, MoreItemEnum kind and a mutable
 * device count starting at zero.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.more

import androidx.annotation.DrawableRes
import ru.torronor.torronor.megafon.personal_cab.presentation.enums.more.MoreItemEnum

data class MoreItem(
    val nameResource : Int,
    val isTitle : Boolean,
    @DrawableRes
    val icon : Int? = null,
    val item : MoreItemEnum,
    var devicesCount : Int = 0
    )
