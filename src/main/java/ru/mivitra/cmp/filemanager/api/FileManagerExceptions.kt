/*
 * Defines the errors the file manager reports as one sealed hierarchy, so callers can match them
 * exhaustively. Each error falls back to its default text when given an empty message. Critical
 * groups errors that callers can catch together.
 */
package ru.mivitra.cmp.filemanager.api

sealed class FileManagerExceptions(message: String) : Throwable(message) {
    data class NotEnoughFreeSpace(override val message: String = "") : FileManagerExceptions(message or "Not enough free space")

    sealed class Critical(message: String) : FileManagerExceptions(message) {
        data class UnexpectedData(override val message: String = "") : Critical(message or "Unexpected data received, cannot figure out what to do.")
    }

    data class CannotCreateTempFile(override val message: String = "") : FileManagerExceptions(message or "Cannot create temp file")
}

/** The text, or the fallback when it is empty. */
private infix fun String.or(fallback: String) = ifEmpty { fallback }
