/*
 * Fixed dp and sp sizes for text-field composables: normal and search heights, corner radius and
 * font size.
 */
package ru.torronor.torronor.megafon.utills.composable.components.text_fields

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object LifeTextFieldConstants {
    val HEIGHT = 60.dp
    val SEARCH_HEIGHT = 36.dp
    val CORNER_RADIUS = 16.dp
    val FONT_SIZE = 16.sp
}
