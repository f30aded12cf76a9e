package ru.mivitra.shared.lib.core.error.exception

/**
 * A failure that an [ru.mivitra.shared.lib.core.functional.either.Either] carries on its left
 * side; a Throwable, so that it can end an Rx stream.
 */
sealed class Failure : Exception() {

    /** A file could not be created, read or written. */
    object IoError : Failure()
}
