/*
 * Domain contract that activates a service and emits the API response once through a Single.
 */
package ru.mivitra.finances.domain.eventContent

import io.reactivex.Single
import ru.mivitra.finances.retrofit.api.ApiActivateService

interface EventContentInteractor {
    fun activateService(parameters: String): Single<ApiActivateService>
}
