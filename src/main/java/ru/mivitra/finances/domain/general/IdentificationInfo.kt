/*
 * Pairs a title with a description as one immutable value.
 */
package ru.mivitra.finances.domain.general

data class IdentificationInfo(
        val title: String,
        val description: String
)
