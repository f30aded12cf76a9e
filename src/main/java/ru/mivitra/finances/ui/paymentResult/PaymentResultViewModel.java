/*
 * Holds the payment handed in through fragment arguments and resolves its current state,
 * publishing Loading, Data or Error on a single LiveData. Subscriptions are collected and disposed
 * when the view model is cleared.
 */
package ru.mivitra.finances.ui.paymentResult;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import ru.mivitra.finances.interactors.payment.PaymentModel;
import ru.mivitra.finances.interactors.payment.PaymentResultInteractor;
import ru.mivitra.finances.ui.ResponseViewState;

public class PaymentResultViewModel extends ViewModel {

    private final CompositeDisposable compositeDisposables = new CompositeDisposable();
    private PaymentResultInteractor interactor;
    private MutableLiveData<ResponseViewState<PaymentModel>> viewState;
    private PaymentModel payment;

    public PaymentResultViewModel() {
        interactor = PaymentResultInteractor.getInstance();
        viewState = new MutableLiveData<>();
    }

    public LiveData<ResponseViewState<PaymentModel>> getViewState() {
        return viewState;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes any state query still running once the owning screen is gone for good.
        compositeDisposables.clear();
    }


    public void init(Bundle args) {
        // Precondition: args is non-null and holds a serializable PaymentModel under "Payment";
        // init must run before getPaymentState or getPayment.
        payment = (PaymentModel) args.getSerializable("Payment");
    }

    /**
     * A locally COMPLETED payment is published as is, with no query. Any other payment publishes
     * Loading first and then the interactor's result; on success the stored payment is replaced,
     * so getPayment returns the refreshed copy. postValue lets the callbacks run on any thread.
     */
    public void getPaymentState() {
        if (payment.getLocalState() == PaymentModel.LocalState.COMPLETED) {
            viewState.postValue(new ResponseViewState.Data<>(payment));
        } else {
            viewState.postValue(new ResponseViewState.Loading<>());
            Disposable subscribe = interactor.getPaymentState(payment)
                    .subscribe(
                            payment -> {
                                this.payment = payment;
                                viewState.postValue(new ResponseViewState.Data<>(payment));
                            },
                            e -> viewState.postValue(new ResponseViewState.Error<>(e)));
            compositeDisposables.add(subscribe);
        }
    }

    public PaymentModel getPayment() {
        return payment;
    }
}
