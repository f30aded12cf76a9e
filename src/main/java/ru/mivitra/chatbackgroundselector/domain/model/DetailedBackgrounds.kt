package ru.mivitra.chatbackgroundselector.domain.model

/**
 * The backgrounds offered (full image URLs) with the one chosen for the scope ("" when none).
 */
data class DetailedBackgrounds(
    val backgrounds: List<String>,
    val currentBackground: String
)
