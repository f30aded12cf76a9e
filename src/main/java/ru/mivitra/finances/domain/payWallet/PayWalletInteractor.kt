/*
 * Pay wallet operations: both create calls deliver the model asynchronously as a Single, while the
 * amount check answers synchronously with a Boolean.
 */
package ru.mivitra.finances.domain.payWallet

import io.reactivex.Single
import ru.mivitra.finances.interactors.payWallet.PayWalletModel

interface PayWalletInteractor {
    fun createPayWallet(newField: CharSequence?, balance: Double): Single<PayWalletModel>

    fun createPaySIM(newField: CharSequence?, sim: Double): Single<PayWalletModel>

    fun changeAmount(newField: CharSequence?, balance: Double): Boolean

}
