package ru.mivitra.calllib.utils.plib

import io.reactivex.Completable

/**
 * Waits for plib to be online before a call goes on.
 */
interface PlibOnlineValidator {
    /**
     * @return Completable onComplete - если Online, onError - если Offline
     */
    fun isOnlineAsCompletable(): Completable
}
