/*
 * Marks a cached file as the full original or a preview rendition.
 */
package ru.mivitra.cmp.filemanager.data.entities

enum class Variant {
    Original, Preview
}
