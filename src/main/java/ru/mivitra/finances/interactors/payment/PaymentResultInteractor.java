/*
 * Fetches a payment's current server state by its transaction id and returns a copy of the model
 * with that state applied through appendApiState, leaving the passed-in model unchanged. The
 * request runs on the io scheduler and the result arrives on the Android main thread.
 */
package ru.mivitra.finances.interactors.payment;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import ru.mivitra.finances.retrofit.FinApiRxUtils;
import ru.mivitra.finances.retrofit.FinancesApiService;

public class PaymentResultInteractor {
    private static PaymentResultInteractor instance;

    public static PaymentResultInteractor getInstance() {
        if (instance == null) instance = new PaymentResultInteractor();
        return instance;
    }

    public Single<PaymentModel> getPaymentState(PaymentModel payment) {
        return FinancesApiService.getInstance().getApi().getPaymentState(payment.getTransactionId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(FinApiRxUtils::transformFinApiResponse)
                .map(apiPaymentStateApiResponse -> payment.appendApiState(apiPaymentStateApiResponse.getResult().getState()));
    }
}
