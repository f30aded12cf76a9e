/*
 * Validates a typed amount against a balance, then asks the finances server to create a pay wallet
 * or pay SIM with that sum. Both create methods run one chain: validate through getAmount, fail
 * early with an error Single, send the normalized sum, unwrap the reply through FinApiRxUtils,
 * cast and convert it to a PayWalletModel.
 */
package ru.mivitra.finances.interactors.payWallet

import io.reactivex.Single

import ru.mivitra.finances.domain.payWallet.PayWalletInteractor
import ru.mivitra.finances.interactors.validators.NumericPositiveValidator
import ru.mivitra.finances.retrofit.FinApiRxUtils
import ru.mivitra.finances.retrofit.FinancesApi
import ru.mivitra.finances.retrofit.FinancesApiException
import ru.mivitra.finances.retrofit.api.ApiPayWallet
import ru.mivitra.finances.utils.MoneyUtils
import ru.mivitra.finances.utils.Validated

class NetworkPayWalletInteractor(
    private val finServerApi: FinancesApi,
) : PayWalletInteractor {

    override fun createPayWallet(newField: CharSequence?, balance: Double): Single<PayWalletModel> {
        val amount = getAmount(newField, balance)
        if (amount.isError())
            // Invalid input never reaches the server, and the failure is emitted to the subscriber
            // rather than thrown.
            return Single.error(FinancesApiException(100500, "wrong amount"))

        // The cast below throws if the unwrapped result is not an ApiPayWallet, and RxJava
        // delivers that as an error on the Single.
        return finServerApi.createPayWallet(MoneyUtils.normalizeMoneySum(amount.value))
            .flatMap(FinApiRxUtils::transformFinApiResponse)
            .map { it.result as ApiPayWallet }
            .map(PayWalletConverter::apiPayWalletToPayWalletModel)
    }

    override fun createPaySIM(newField: CharSequence?, sim: Double): Single<PayWalletModel> {
        val amount = getAmount(newField, sim)
        if (amount.isError())
            return Single.error(FinancesApiException(100500, "wrong amount"))

        return finServerApi.createPaySim(MoneyUtils.normalizeMoneySum(amount.value))
            .flatMap(FinApiRxUtils::transformFinApiResponse)
            .map { it.result as ApiPayWallet }
            .map(PayWalletConverter::apiPayWalletToPayWalletModel)
    }

    /**
     * Only checks the input, with no network call, so it can run on every edit of the field.
     */
    override fun changeAmount(newField: CharSequence?, balance: Double): Boolean =
        getAmount(newField, balance).isValid()

    fun getAmount(newField: CharSequence?, balance: Double): Validated<String> =
        NumericPositiveValidator.validate(newField?.toString()?.trim() ?: "", balance)

}
