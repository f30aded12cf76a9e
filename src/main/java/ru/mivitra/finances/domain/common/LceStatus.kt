package ru.mivitra.finances.domain.common

/**
 * Sealed: the three nested classes are the only subtypes; out T lets
 * LceStatus<String> pass as LceStatus<Any>.
 */
sealed class LceStatus<out T>(open val extra: T? = null) {
    class InFlight<T>(extra: T? = null) : LceStatus<T>(extra)
    class Success<T>(extra: T? = null) : LceStatus<T>(extra)
    class Failure<T>(val throwable: Throwable, extra: T? = null) :
        LceStatus<T>(extra)
}
