package ru.mivitra.component.domain.interactor.utils.plib

import io.reactivex.Single

/** Tells whether the plib session is online, waiting for it a while. */
interface PlibOnlineValidator {

    fun isOnline(): Boolean

    fun isOnlineAsSingle(): Single<Boolean>
}
