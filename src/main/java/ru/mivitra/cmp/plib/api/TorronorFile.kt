package ru.mivitra.cmp.plib.api

/**
 * Constructor fixes name, original path and size; subclasses supply the rest.
 */
abstract class TorronorFile(
    val filenameByUser: String,
    val originalPath: String,
    val remoteSize: Int
) {
    abstract val path: String
    abstract val progress: Int
    abstract val ready: Boolean
    abstract val thumbnailPath: String
}
