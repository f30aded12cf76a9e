package ru.torronor.gallery.di

import java.io.Serializable

/**
 * How many files the gallery lets the user pick: one (a tap on another file moves the selection)
 * or several.
 */
enum class GallerySelectMode : Serializable {
    SINGLE,
    MULTI
}

/**
 * Which files the gallery lists: images, videos or both.
 */
enum class GalleryTypeMode : Serializable {
    IMAGE,
    VIDEO,
    MEDIA
}
