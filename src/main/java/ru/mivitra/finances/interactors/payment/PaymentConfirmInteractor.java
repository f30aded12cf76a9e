/*
 * Confirms a created payment on the server by its transaction id and returns an updated copy of
 * the model carrying the server state and the 3-D Secure URLs.
 */
package ru.mivitra.finances.interactors.payment;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import ru.mivitra.finances.retrofit.FinApiRxUtils;
import ru.mivitra.finances.retrofit.FinancesApiService;

public class PaymentConfirmInteractor {
    private static PaymentConfirmInteractor instance;

    public static PaymentConfirmInteractor getInstance() {
        if (instance == null) instance = new PaymentConfirmInteractor();
        return instance;
    }

    public Single<PaymentModel> confirmPayment(PaymentModel paymentModel) {
        // The payment must already carry a transaction id, which the PaymentModel constructor
        // taking an ApiPaymentCreate fills in. appendApiState returns a copy and appendUrls then
        // sets the URLs on that copy, so the passed-in model is left unchanged.
        return FinancesApiService.getInstance().getApi().confirmPayment(paymentModel.getTransactionId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(FinApiRxUtils::transformFinApiResponse)
                .map(apiResponse -> paymentModel.appendApiState(apiResponse.getResult().getState())
                        .appendUrls(apiResponse.getResult())
                );
    }

    /**
     * Returns the given model as is, without a network call.
     */
    private Single<PaymentModel> confirmPaymentMock(PaymentModel paymentModel) {
        return Single.just(paymentModel);
    }
}
