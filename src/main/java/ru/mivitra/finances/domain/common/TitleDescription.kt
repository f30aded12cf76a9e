/*
 * Immutable pair of a title string and a description string.
 */
package ru.mivitra.finances.domain.common

data class TitleDescription(
    val title: String,
    val description: String
)
