/*
 * Contract that returns payment methods as one list through an RxJava Single.
 */
package ru.mivitra.finances.domain.paymentmethod

import io.reactivex.Single

interface PaymentMethodInteractor {

    fun getPaymentMethods(): Single<List<PaymentMethod>>
}
