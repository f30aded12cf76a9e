package ru.mivitra.component.domain.interactor.networking

import io.reactivex.Single

interface NetworkTypeInteractor {

    /** Whether the user's settings allow media to load on the current network. */
    fun isMediaTransferAllowed(): Single<Boolean>
}
