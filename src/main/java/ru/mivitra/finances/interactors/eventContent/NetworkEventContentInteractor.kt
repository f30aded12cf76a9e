/*
 * Sends a service activation request to PersonalCabinetApi. It puts '?' in front of the parameter
 * string and adds a language id, which comes from FinancesHole when that is instantiated and is 1
 * otherwise.
 */
package ru.mivitra.finances.interactors.eventContent

import io.reactivex.Single
import ru.mivitra.finances.domain.eventContent.EventContentInteractor
import ru.mivitra.finances.retrofit.PersonalCabinetApi
import ru.mivitra.finances.retrofit.api.ApiActivateService
import ru.mivitra.finances.utils.FinancesHole

class NetworkEventContentInteractor(private val personalCabinetApi: PersonalCabinetApi) : EventContentInteractor {

    private fun getLangId(): Int {
        return if (FinancesHole.isInstantiated()) {
            FinancesHole.getInstance().languageId
        } else {
            1
        }
    }

    /**
     * Any error becomes a value with code 400 and a null result, so subscribers never receive
     * onError.
     */
    override fun activateService(parameters: String): Single<ApiActivateService> = personalCabinetApi
            .activateService("?$parameters", getLangId())
            .map { ApiActivateService(it.code, it.message, it.result) }
            .onErrorReturnItem(ApiActivateService(400, "bad request", null))

}
