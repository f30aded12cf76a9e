/*
 * Flags telling whether media, docs and links exist, all false by default.
 */
package ru.mivitra.feature.sharedcontent.domain.sharedcontent

data class SharedContentInfo(
    val isMediaExists: Boolean = false,
    val isDocsExists: Boolean = false,
    val isLinksExists: Boolean = false
)
