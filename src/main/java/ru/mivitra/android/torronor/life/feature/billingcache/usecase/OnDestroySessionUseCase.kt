/*
 * Defines a session-end action invoked like a function, returning a result type R chosen by each
 * implementer.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.usecase

interface OnDestroySessionUseCase<R> {
    operator fun invoke(): R
}
