package ru.mivitra.feature.sharedcontent.domain.common

/**
 * Этот класс обозначает Loading-Content-Error подход к загрузке объекта данных.
 *
 * > [extra] дополнительные данные, которые могут быть полезны
 */
sealed class LceStatus<T>(open val extra: T? = null) {

    /**
     * Each subclass overrides extra, so the superclass constructor argument is left at its default
     * null.
     */
    class InFlight<T>(override val extra: T? = null) : LceStatus<T>()
    class Success<T>(override val extra: T? = null) : LceStatus<T>()
    class Failure<T>(val throwable: Throwable, override val extra: T? = null) : LceStatus<T>()
}
