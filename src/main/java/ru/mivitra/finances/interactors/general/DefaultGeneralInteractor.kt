/*
 * Fetches general account info from the finances API as a Single and turns it into domain
 * GeneralInfo, passing the response through FinApiRxUtils and GeneralInfoConverter.
 */
package ru.mivitra.finances.interactors.general

import io.reactivex.Single
import ru.mivitra.finances.domain.general.GeneralInfo
import ru.mivitra.finances.domain.general.GeneralInteractor
import ru.mivitra.finances.retrofit.FinApiRxUtils
import ru.mivitra.finances.retrofit.FinancesApi
import ru.mivitra.finances.retrofit.api.ApiGeneralInfo

class DefaultGeneralInteractor(private val finServerApi: FinancesApi) :
    GeneralInteractor {

    override fun getGeneralInfo(): Single<GeneralInfo> {
        return finServerApi.getGeneralInfo()
                .flatMap(FinApiRxUtils::transformFinApiResponse)
                .map { it.result as ApiGeneralInfo }
                .map(GeneralInfoConverter::apiGeneralInfoToGeneralInfo)
    }
}
