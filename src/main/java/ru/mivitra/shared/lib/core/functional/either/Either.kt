package ru.mivitra.shared.lib.core.functional.either

import io.reactivex.Single

/**
 * A result that is either a failure ([Left]) or a value ([Right]).
 */
sealed class Either<out L, out R> {

    data class Left<out L>(val a: L) : Either<L, Nothing>()

    data class Right<out R>(val b: R) : Either<Nothing, R>()

    companion object
}

/** Runs [action] with the value of a [Either.Right]; returns this result. */
fun <L, R> Either<L, R>.onSuccess(action: (R) -> Unit): Either<L, R> =
    apply { if (this is Either.Right) action(b) }

/** Runs [action] with the failure of a [Either.Left]; returns this result. */
fun <L, R> Either<L, R>.onFailure(action: (L) -> Unit): Either<L, R> =
    apply { if (this is Either.Left) action(a) }

/**
 * A Single that runs [block] when subscribed: its value on [Either.Right], its failure as the
 * error on [Either.Left].
 */
fun <L : Throwable, R : Any> Either.Companion.asSingle(block: () -> Either<L, R>): Single<R> =
    Single.fromCallable(block).flatMap {
        when (it) {
            is Either.Right -> Single.just(it.b)
            is Either.Left -> Single.error(it.a)
        }
    }

/** A [Either.Right]'s value through [fn]; a [Either.Left] stays as it is. */
fun <L, R, T> Either<L, R>.map(fn: (R) -> T): Either<L, T> =
    when (this) {
        is Either.Left -> this
        is Either.Right -> Either.Right(fn(b))
    }
