package ru.mivitra.personal_cabinet.domain.common

/**
 * Represents loading/content/error status for async data calls.
 *
 * @param T extra payload type
 * @property extra additional payload
 */
sealed class LceStatus<T>(open val extra: T? = null) {

    /**
     * Represents request successful completion.
     *
     * @param T extra payload type
     * @property extra additional payload
     */
    class Success<T>(override val extra: T? = null) : LceStatus<T>()

    /**
     * Represents failed request.
     *
     * @param T extra payload type
     * @property throwable error
     * @property extra additional payload
     */
    class Failure<T>(
        val throwable: Throwable,
        override val extra: T? = null
    ) : LceStatus<T>()

    /**
     * Represents ongoing request.
     *
     * @param T extra payload type
     * @property extra additional payload
     */
    class InFlight<T>(override val extra: T? = null) : LceStatus<T>()
}
