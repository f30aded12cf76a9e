package ru.mivitra.contactsinteractor.utils.plib

import io.reactivex.Completable

/**
 * Функционал для проверки онлайн статуса plib
 */
interface PlibOnlineValidator {
    /**
     * @return true если Online, иначе false
     */
    fun isOnline(): Boolean

    /**
     * @return Completable onComplete - если Online, onError - если Offline
     */
    fun isOnlineAsCompletable(): Completable
}
