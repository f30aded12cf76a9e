/*
 * Load, success or failure status, each able to carry an optional extra payload that defaults to
 * null.
 */
package ru.mivitra.finances.domain.common

/**
 * The private constructor limits subclasses to the three nested ones.
 */
abstract class LceStatus<out T> private constructor(open val extra: T? = null) {
    class InFlight<T>(extra: T? = null) : LceStatus<T>(extra)
    class Success<T>(extra: T? = null) : LceStatus<T>(extra)
    class Failure<T>(val throwable: Throwable, extra: T? = null) :
        LceStatus<T>(extra)
}
