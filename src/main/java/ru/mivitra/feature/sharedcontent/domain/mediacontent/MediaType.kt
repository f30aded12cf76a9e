/*
 * Closed set of media kinds: Photo is a single shared object, while each Video carries its
 * duration in milliseconds.
 */
package ru.mivitra.feature.sharedcontent.domain.mediacontent

sealed class MediaType {
    object Photo : MediaType()
    class Video(val durationInMs: Long) : MediaType()
}
