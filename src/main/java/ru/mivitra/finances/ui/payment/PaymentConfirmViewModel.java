/*
 * Holds the payment under confirmation and runs the confirmation call, reporting progress and
 * outcome as ResponseViewState values on a LiveData. confirmPayment posts Loading, then Data with
 * the interactor's result or Error with its error. All subscriptions are collected and disposed
 * when the view model is cleared.
 */
package ru.mivitra.finances.ui.payment;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import ru.mivitra.finances.interactors.payment.PaymentConfirmInteractor;
import ru.mivitra.finances.interactors.payment.PaymentModel;
import ru.mivitra.finances.ui.ResponseViewState;

public class PaymentConfirmViewModel extends ViewModel {

    private final CompositeDisposable compositeDisposables = new CompositeDisposable();

    private PaymentConfirmInteractor interactor = PaymentConfirmInteractor.getInstance();

    private PaymentModel payment;

    private MutableLiveData<ResponseViewState<PaymentModel>> viewState = new MutableLiveData<>();

    public LiveData<ResponseViewState<PaymentModel>> getViewState() {
        return viewState;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes every pending confirmation, so no result is posted after the owner is gone.
        compositeDisposables.clear();
    }

    public void init(Bundle args) {
        // args must be non-null and hold a PaymentModel under "Payment"; anything else leaves
        // payment null or fails the cast.
        payment = (PaymentModel) args.getSerializable("Payment");
    }

    public void confirmPayment() {
        // postValue is used so results can arrive from any thread. Values posted before the main
        // thread runs can coalesce, so an observer may see only the last one.
        viewState.postValue(new ResponseViewState.Loading());
        Disposable disposable = interactor
                .confirmPayment(payment)
                .subscribe(result -> {
                    viewState.postValue(new ResponseViewState.Data<>(result));
                }, error -> {
                    viewState.postValue(new ResponseViewState.Error(error));
                });
        compositeDisposables.add(disposable);
    }

    public PaymentModel getPayment() {
        return payment;
    }
}
