package ru.mivitra.cmp.filemanager.core

/**
 * Log tag of the file manager.
 */
object Const {
    const val LogTag = "PLIB/FILEMAN"
}
