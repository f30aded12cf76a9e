package ru.mivitra.cmp.plib.api

/**
 * A file of the backend as the app sees it: its local paths (either may be unknown yet), its
 * size on the backend and the progress of its transfer.
 */
abstract class TorronorFile {
    abstract val filenameByUser: String?
    abstract val originalPath: String?
    abstract val remoteSize: Int
    abstract val path: String?
    abstract val progress: Int
    abstract val ready: Boolean
    abstract val thumbnailPath: String?
}
