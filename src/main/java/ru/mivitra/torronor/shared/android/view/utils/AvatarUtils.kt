package ru.mivitra.torronor.shared.android.view.utils

import androidx.annotation.ColorRes
import ru.mivitra.design.widget.CircleAvatarView
import ru.mivitra.torronor.shared.R
import ru.mivitra.shared.android.utils.getColorCompat

/**
 * Установить [imageUri] на вью
 *
 * Если изображение не указано, в качестве аватара используется
 * первая буква [name] и цвет из ресурсов по [colorResource]
 */
fun CircleAvatarView.loadAvatar(imageUri: String?, name: String?, @ColorRes colorResource: Int? = R.color.accent) {
    // A null or blank URI falls back to a letter avatar: a null colorResource keeps the current
    // colour, and a null or empty name shows "#".
    if (imageUri.isNullOrBlank()) {
        colorResource?.let(resources::getColorCompat)?.let(::setColor)
        text = name?.firstOrNull()?.toString()?.uppercase() ?: "#"
    } else {
        loadAvatar(imageUri)
    }
}
