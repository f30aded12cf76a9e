package ru.torronor.torronor.megafon.utills

/** One piece of text for [TextBuilder.build]: its font, colour, size in sp and style (Typeface.BOLD...). */
data class TextParams(
    val text: String,
    val fontFamily: Int,
    val color: Int,
    val fontSize: Int,
    val typeface: Int? = null,
)
