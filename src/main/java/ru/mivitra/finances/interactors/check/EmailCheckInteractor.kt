/*
 * Reads and writes the on/off state of the email checkpoint through FinancesApi, converting
 * between a Boolean and the integer codes in EmailCheckStateId. Both calls run on the IO
 * scheduler, deliver results there too, and pass each response through
 * FinApiRxUtils.transformFinApiResponse before mapping it.
 */
package ru.mivitra.finances.interactors.check

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.mivitra.finances.retrofit.FinApiRxUtils
import ru.mivitra.finances.retrofit.FinancesApi
import ru.mivitra.finances.retrofit.api.ApiEmailCheck

/**
 * Интерактор для работы с проверкой checkPoint для email'a.
 */
class EmailCheckInteractor(private val finServerApi: FinancesApi) {
    /**
     * Any state code other than ENABLE (1) reads as false; if result is not an ApiEmailCheck, the
     * cast fails and the Single errors.
     */
    fun getEmailCheckState(): Single<Boolean> = finServerApi.getEmailCheck()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMap { FinApiRxUtils.transformFinApiResponse(it) }
            .map { (it.result as ApiEmailCheck).state == EmailCheckStateId.ENABLE }

    fun setEmailCheckState(newState: Boolean): Single<Boolean> {
        return convertStateToCode(newState)
                .let { finServerApi.setEmailCheck(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap { FinApiRxUtils.transformFinApiResponse(it) }
                .map { it.isSuccess }
    }

    private fun convertStateToCode(newState: Boolean): Int = if (newState)
        EmailCheckStateId.ENABLE
    else EmailCheckStateId.DISABLE
}
